package ir.dorbenex.app.kidney.db;

/**
 * Fields match the user table columns user_name and user_pw.
 */
public class clsUser {

    String user_name;
    String user_pw;

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_pw(String user_pw) {
        this.user_pw = user_pw;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_pw() {
        return user_pw;
    }
}
