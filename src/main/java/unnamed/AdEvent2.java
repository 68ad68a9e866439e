package unnamed;

/**
 * One showing of an ad: the lock screen fills it, keeps it in the untracked list (JSON) and in
 * parcels (AdEvent$$Parcelable), and AdTrackService uploads it. Plain mutable holder with public
 * fields, so setters are not the only write path and nothing is validated. startTime and endTime
 * are never checked against each other. message has a setter but no getter; read the field
 * directly.
 */
public class AdEvent2 {

    public String name;
    public String label;
    public String message;
    public long startTime;
    public long endTime;
    public boolean visible;
    public boolean active;
    public boolean selected;
    public boolean checked;
    public boolean dismissed;
    public boolean running;
    public boolean expanded;
    public boolean locked;
    public boolean synced;
    public boolean reported;
    public boolean completed;
    public String adId;
    public boolean shown;
    public boolean started;
    public String trackId;
    public boolean skipped;
    public boolean clicked;
    public boolean muted;
    public String userId;
    public String adHtml;
    public String deviceModel;
    public String osVersion;
    public String splitIds;
    public boolean paused;
    public boolean placement;
    public boolean adType;
    public boolean origin;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }



    public void setName(String name) {
        this.name = name;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }


    public boolean isLocked() {
        return locked;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    public String getName() {
        return name;
    }




    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLabel() {
        return label;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdHtml(String adHtml) {
        this.adHtml = adHtml;
    }

    public void setTimeStarted(long timeStarted) {
        this.startTime = timeStarted;
    }

    public long getTimeStarted() {
        return startTime;
    }

    public void setTimeEnded(long timeEnded) {
        this.endTime = timeEnded;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setTracked(boolean tracked) {
        this.reported = tracked;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getSplitIds() {
        return splitIds;
    }

    /**
     * True for the first showing on a new day; it records today as the day last seen.
     */
    public boolean isDailyActiveUser() {
        return DeviceInfo.isNewDay();
    }

    /**
     * True for the first showing in a new week; it records this week as the week last seen.
     */
    public boolean isWeeklyActiveUser() {
        return DeviceInfo.isNewWeek();
    }

    public boolean isWatched() {
        return completed;
    }

    public boolean isSkipped() {
        return skipped;
    }

    public boolean isTapped() {
        return clicked;
    }

    public boolean isPaused() {
        return paused;
    }

    public long getStartMillis() {
        return startTime;
    }

    public long getEndMillis() {
        return endTime;
    }

    public boolean getPlacement() {
        return placement;
    }

    public boolean getAdType() {
        return adType;
    }

    public boolean getOrigin() {
        return origin;
    }

    /** true for a lock-screen view, false for a call ad; sent as is_lock_screen. */
    public void setOrigin(boolean origin) {
        this.origin = origin;
    }
}
