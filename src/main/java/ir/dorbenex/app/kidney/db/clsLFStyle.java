/*
 * Holds one set of lifestyle answers as five strings, each with a setter and a getter, with names
 * matching the lf_ columns of tab_lifestyle. No value is checked or converted here.
 */
package ir.dorbenex.app.kidney.db;

public class clsLFStyle {
    String eshta;
    String act;
    String profsport;
    String tradi;
    /**
     * The lf_weather column in tab_lifestyle has no declared type, so SQLite keeps this value
     * exactly as given, while the other four columns apply NUMERIC affinity.
     */
    String weather;

    public void setEshta(String eshta) {
        this.eshta = eshta;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setProfsport(String profsport) {
        this.profsport = profsport;
    }

    public void setTradi(String tradi) {
        this.tradi = tradi;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getEshta() {
        return eshta;
    }

    public String getAct() {
        return act;
    }

    public String getProfsport() {
        return profsport;
    }

    public String getTradi() {
        return tradi;
    }

    public String getWeather() {
        return weather;
    }
}
