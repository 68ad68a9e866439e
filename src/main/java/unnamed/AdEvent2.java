package unnamed;

/**
 * Plain mutable holder with public fields, so setters are not the only write path and nothing is
 * validated. startTime and endTime are never checked against each other. message has a setter but
 * no getter; read the field directly.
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

}
