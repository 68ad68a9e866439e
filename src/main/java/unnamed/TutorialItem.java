/*
 * Pairs a drawable name with tutorial text; the constructor always overwrites the field defaults.
 */
package unnamed;

public class TutorialItem {

    public TutorialItem (String drawableName, String tutorialText) {
        this.drawableName = drawableName;
        this.tutorialText = tutorialText;
    }

    public String drawableName = "drawableName";
    public String tutorialText = "tutorialText";
}
