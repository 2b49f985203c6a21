/*
 * Holds one water-intake entry (date, hour, target amount, amount taken) as strings, named after
 * the columns of the water table. Setters and getters are independent and can be called in any
 * order.
 */
package ir.dorbenex.app.kidney.db;

public class clsWater {

    String date;
    String target;
    String intake;
    String hour;

    public void setTarget(String target) {
        this.target = target;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getHour() {
        return hour;
    }

    public void setIntake(String intake) {
        this.intake = intake;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTarget() {
        return target;
    }

    public String getIntake() {
        return intake;
    }

    public String getDate() {
        return date;
    }
}
