/*
 * Holds one fluid-plan entry (gender, weight, wake and sleep times, hadaf and date) as six strings
 * with a setter and a getter each. No field is parsed or checked, so numbers and times stay in
 * whatever text form the caller supplies.
 */
package ir.dorbenex.app.kidney.db;

public class clsLiquid {

    /**
     * The Liquid table has no gender column; the column with this meaning there is named gen.
     */
    String gender;
    String weight;
    String wake;
    String sleep;
    String hadaf;
    String date;

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWake(String wake) {
        this.wake = wake;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public void setHadaf(String hadaf) {
        this.hadaf = hadaf;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGender() {
        return gender;
    }

    public String getWeight() {
        return weight;
    }

    public String getWake() {
        return wake;
    }

    public String getSleep() {
        return sleep;
    }

    public String getHadaf() {
        return hadaf;
    }

    public String getDate() {
        return date;
    }
}
