/*
 * Stand-in for DecoView's DecoEvent (com.hookedonplay:decoviewlib, not served on Maven Central):
 * moves the series at an index to a new position, animated over a duration.
 */
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {

    private final int index;
    private final float endPosition;
    private final long duration;

    private DecoEvent(Builder builder) {
        index = builder.index;
        endPosition = builder.endPosition;
        duration = builder.duration;
    }

    public int getIndex() {
        return index;
    }

    public float getEndPosition() {
        return endPosition;
    }

    public long getDuration() {
        return duration;
    }

    public static class Builder {
        private final float endPosition;
        private int index;
        private long duration = 1000;

        public Builder(float endPosition) {
            this.endPosition = endPosition;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
