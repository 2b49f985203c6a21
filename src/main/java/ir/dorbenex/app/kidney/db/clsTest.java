/*
 * Holds one lab-test result set, a date plus six measured values (cr, uric, pot, ca, ph, na), as
 * strings with a setter and a getter each, named after the columns of tab_test. No value is parsed
 * or range-checked.
 */
package ir.dorbenex.app.kidney.db;

public class clsTest {

    /**
     * The date column has NUMERIC affinity: a date with separators is not a number and stays text,
     * while a digits-only date would be stored as an integer and lose any leading zeros.
     */
    String date;
    String cr;
    String uric;
    String pot;
    String ca;
    String ph;
    String na;

    public void setDate(String date) {
        this.date = date;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public void setUric(String uric) {
        this.uric = uric;
    }

    public void setPot(String pot) {
        this.pot = pot;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public void setNa(String na) {
        this.na = na;
    }

    public String getDate() {
        return date;
    }

    public String getCr() {
        return cr;
    }

    public String getUric() {
        return uric;
    }

    public String getPot() {
        return pot;
    }

    public String getCa() {
        return ca;
    }

    public String getPh() {
        return ph;
    }

    public String getNa() {
        return na;
    }
}
