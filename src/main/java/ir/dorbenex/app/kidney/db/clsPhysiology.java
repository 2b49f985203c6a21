/*
 * Plain text holder with one setter and one getter per column. No value is parsed or checked, so
 * numbers keep whatever text was set, and fields never set stay null.
 */
package ir.dorbenex.app.kidney.db;

/**
 * Fields match the tab_physiology columns: height, weight, bmi, lumbar and blood, all as text.
 */
public class clsPhysiology {

    String height;
    String weight;
    /**
     * Stored as given; nothing here derives it from height and weight.
     */
    String bmi;
    String lumbar;
    String blood;

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public void setLumbar(String lumbar) {
        this.lumbar = lumbar;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getBmi() {
        return bmi;
    }

    public String getLumbar() {
        return lumbar;
    }

    public String getBlood() {
        return blood;
    }
}
