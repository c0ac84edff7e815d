/*
 * Bridges the draggable coin widget to JavaScript. The coin prop sets the widget's coin value and
 * the advanceProgress command moves its progress on. Each finished round is sent back as an
 * onRoundFinish direct event addressed to the view's tag.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.velnotix.bubu.view.DraggableCoinView;

import java.util.Map;

/**
 * Shows the draggable coin progress widget. The end of a round reaches JavaScript as the direct
 * event onRoundFinish.
 */
public class ExcitationViewManager extends SimpleViewManager<DraggableCoinView> {
    private static final String EVENT_ROUND_FINISH = "onRoundFinish";
    private static final String COMMAND_ADVANCE_PROGRESS = "advanceProgress";

    @Override
    public String getName() {
        return ExcitationViewManager.class.getSimpleName();
    }

    @Override
    protected DraggableCoinView createViewInstance(ThemedReactContext reactContext) {
        DraggableCoinView view = new DraggableCoinView(reactContext);
        // The lambda reads view.getId() only when a round ends, so the event goes to the tag the
        // view carries at that moment. The payload is an empty map.
        view.setOnRoundFinish(() -> reactContext.getJSModule(RCTEventEmitter.class)
                .receiveEvent(view.getId(), EVENT_ROUND_FINISH, new WritableNativeMap()));
        return view;
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps the event name to the registration name JavaScript uses, so an onRoundFinish prop
        // on the component receives it. Without this entry the event reaches no handler.
        return MapBuilder.<String, Object>of(EVENT_ROUND_FINISH, MapBuilder.of("registrationName", EVENT_ROUND_FINISH));
    }

    @ReactProp(name = "coin")
    public void setCoin(DraggableCoinView view, int coin) {
        view.setCoin(coin);
    }

    @Override
    public void receiveCommand(DraggableCoinView view, String commandId, ReadableArray args) {
        // Commands arrive by name. Any other command id is ignored, and args are never read.
        if (COMMAND_ADVANCE_PROGRESS.equals(commandId)) {
            view.advanceProgress();
        }
    }
}
