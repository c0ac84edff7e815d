// Stand-in for the ByteDance (TT) ad SDK's AdSlot: an immutable ad request built with AdSlot.Builder.
package com.bytedance.sdk.openadsdk;

/**
 * Describes one ad request: the code id to load and the reward the ad grants. Built with
 * {@link Builder}. The stand-in keeps the image size, deep-link flag, user id, media extra and
 * orientation but acts only on the code id and the reward.
 */
public class AdSlot {
    private final String codeId;
    private final int imgAcceptedWidth;
    private final int imgAcceptedHeight;
    private final boolean supportDeepLink;
    private final String rewardName;
    private final int rewardAmount;
    private final String userID;
    private final String mediaExtra;
    private final int orientation;

    private AdSlot(Builder builder) {
        this.codeId = builder.codeId;
        this.imgAcceptedWidth = builder.imgAcceptedWidth;
        this.imgAcceptedHeight = builder.imgAcceptedHeight;
        this.supportDeepLink = builder.supportDeepLink;
        this.rewardName = builder.rewardName;
        this.rewardAmount = builder.rewardAmount;
        this.userID = builder.userID;
        this.mediaExtra = builder.mediaExtra;
        this.orientation = builder.orientation;
    }

    /** The ad placement id; null or empty makes every load fail. */
    public String getCodeId() {
        return codeId;
    }

    /** Reward name handed back by a reward video's onRewardVerify. */
    public String getRewardName() {
        return rewardName;
    }

    /** Reward amount handed back by a reward video's onRewardVerify. */
    public int getRewardAmount() {
        return rewardAmount;
    }

    /** Builds an {@link AdSlot}; every setter returns this builder. */
    public static class Builder {
        private String codeId;
        private int imgAcceptedWidth;
        private int imgAcceptedHeight;
        private boolean supportDeepLink;
        private String rewardName;
        private int rewardAmount;
        private String userID;
        private String mediaExtra;
        private int orientation;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imgAcceptedWidth = width;
            this.imgAcceptedHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userID) {
            this.userID = userID;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
