/*
 * Pairs one pH reading with its date, both held as strings and returned unchanged.
 */
package ir.dorbenex.app.kidney.db;

public class clsPh {

    String date;
    String ph;

    public void setDate(String date) {
        this.date = date;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getDate() {
        return date;
    }

    public String getPh() {
        return ph;
    }
}
