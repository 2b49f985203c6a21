/*
 * Carries up to five drug entries as plain strings, one setter and one getter per slot, with field
 * names matching the drg1 to drg5 columns of tab_drugs. Nothing is checked, so each slot stays
 * null until its setter runs.
 */
package ir.dorbenex.app.kidney.db;

public class clsDrugs {

    /**
     * The fields are package-private, so code in this package can read or write them directly
     * without the setters.
     */
    String drg1;
    String drg2;
    String drg3;
    String drg4;
    String drg5;

    public void setDrg1(String drg1) {
        this.drg1 = drg1;
    }

    public void setDrg2(String drg2) {
        this.drg2 = drg2;
    }

    public void setDrg3(String drg3) {
        this.drg3 = drg3;
    }

    public void setDrg4(String drg4) {
        this.drg4 = drg4;
    }

    public void setDrg5(String drg5) {
        this.drg5 = drg5;
    }

    public String getDrg1() {
        return drg1;
    }

    public String getDrg2() {
        return drg2;
    }

    public String getDrg3() {
        return drg3;
    }

    public String getDrg4() {
        return drg4;
    }

    public String getDrg5() {
        return drg5;
    }
}
