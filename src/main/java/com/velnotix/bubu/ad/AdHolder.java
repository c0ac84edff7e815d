package com.velnotix.bubu.ad;

/**
 * Holds one loaded ad value under an id in AdManager. getAd/setAd and getValue/setValue are the
 * same value under the two names its callers use.
 */
public class AdHolder<T> {
    private T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public T getAd() {
        return value;
    }

    public void setAd(T ad) {
        this.value = ad;
    }
}
