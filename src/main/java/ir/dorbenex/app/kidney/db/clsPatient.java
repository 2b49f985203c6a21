/*
 * Holds one patient's personal details as nine strings with a setter and a getter each, named
 * after the columns of the patient table. Values are stored exactly as set, with no trimming or
 * validation.
 */
package ir.dorbenex.app.kidney.db;

public class clsPatient {

    String name;
    String father_name;
    /**
     * The age column has NUMERIC affinity, so an age entered as "042" is saved as the integer 42
     * and read back as "42".
     */
    String age;
    String gen;
    String tahsilat;
    String occupy;
    /**
     * Unlike most patient columns, melli_card and mobile are text columns, so a value such as
     * "0912…" keeps its leading zero through a save and reload.
     */
    String melli_card;
    String mobile;
    String addr;

    public void setName(String name) {
        this.name = name;
    }

    public void setFather_name(String father_name) {
        this.father_name = father_name;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGen(String gen) {
        this.gen = gen;
    }

    public void setTahsilat(String tahsilat) {
        this.tahsilat = tahsilat;
    }

    public void setOccupy(String occupy) {
        this.occupy = occupy;
    }

    public void setMelli_card(String melli_card) {
        this.melli_card = melli_card;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getName() {
        return name;
    }

    public String getFather_name() {
        return father_name;
    }

    public String getAge() {
        return age;
    }

    public String getGen() {
        return gen;
    }

    public String getTahsilat() {
        return tahsilat;
    }

    public String getOccupy() {
        return occupy;
    }

    public String getMelli_card() {
        return melli_card;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddr() {
        return addr;
    }
}
