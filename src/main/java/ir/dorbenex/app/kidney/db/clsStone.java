/*
 * Holds one kidney-stone record (type, size, family history, history, location, sign) as six
 * strings with a setter and a getter each, named after the columns of tab_stone. No field is
 * parsed or validated here.
 */
package ir.dorbenex.app.kidney.db;

public class clsStone {

    String st_type;
    /**
     * Its column has NUMERIC affinity, so a size entered as "3.50" is stored as the real number
     * 3.5 and read back as "3.5".
     */
    String st_size;
    String st_famhistory;
    String st_history;
    String st_loc;
    String st_sign;

    public void setSt_type(String st_type) {
        this.st_type = st_type;
    }

    public void setSt_size(String st_size) {
        this.st_size = st_size;
    }

    public void setSt_famhistory(String st_famhistory) {
        this.st_famhistory = st_famhistory;
    }

    public void setSt_history(String st_history) {
        this.st_history = st_history;
    }

    public void setSt_loc(String st_loc) {
        this.st_loc = st_loc;
    }

    public void setSt_sign(String st_sign) {
        this.st_sign = st_sign;
    }

    public String getSt_type() {
        return st_type;
    }

    public String getSt_size() {
        return st_size;
    }

    public String getSt_famhistory() {
        return st_famhistory;
    }

    public String getSt_history() {
        return st_history;
    }

    public String getSt_loc() {
        return st_loc;
    }

    public String getSt_sign() {
        return st_sign;
    }
}
