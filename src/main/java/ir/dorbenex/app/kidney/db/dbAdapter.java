/*
 * Stores and reads the app's records in SQLite tables: users, patients, fluid, water and ph
 * entries, and single-record tables for physiology, stone, lifestyle, test results and drugs. Most
 * write methods fetch a handle from the helper into the shared db field and then run either a
 * ContentValues insert or SQL with ? placeholders. Some of them close that handle before returning
 * and others leave it open. The list readers either copy cursor columns into new model objects by
 * column name or read columns by position from a select *. findLiq, findUser and findPatient use
 * whatever handle db already holds.
 */
package ir.dorbenex.app.kidney.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance owns one open helper, and every query goes through it. Table and column names come
 * from the static constants, so a renamed column only needs its constant changed.
 */
public class dbAdapter {


    /**
     * Reassigned by nearly every method, so the last call decides which handle the next call sees.
     * findLiq, findUser and findPatient read it without reopening it.
     */
    SQLiteDatabase db;

    /**
     * SQLiteOpenHelper caches the database it opens and opens a new one after that database is
     * closed. So a method that closes db can still be followed by any method that asks the helper
     * for a handle.
     */
    SQLiteOpenHelper dbOpenHelper;



    /**
     * Only builds the helper. No handle is taken here, so db stays null until open() or one of the
     * methods that fetch their own handle runs.
     */
    public dbAdapter (Context cntx){
        super();

        // The concrete helper class supplies the database name and schema. Every table and column
        // named below must exist in that schema, or the statements that use them throw at run
        // time.
        dbOpenHelper=new clsOpenHelper(cntx);
    }


    /**
     * Must be called before findLiq, findUser or findPatient, and again after any method that
     * closes db, because those three use the field as it is.
     */
    public void open(){
        db=dbOpenHelper.getWritableDatabase();

    }
    // tab_user

    private final static String tUser="user";
    private final static String user_name="user_name";
    private final static String user_pw="user_pw";

    // tab_patient

    private final static String tPatient="patient";
    private final static String name="name";
    private final static String fat_name="father_name";
    private final static String age="age";
    private final static String gen="gen";
    private final static String tahsilat="tahsilat";
    private final static String occupy="occupy";
    private final static String melli_card="melli_card";
    private final static String mobile="mobile";
    private final static String addr="addr";

    // tab_liquid

    private final static String tLiq="liquid";
    private final static String weight="weight";
    private final static String wake="wake";
    private final static String sleep="sleep";
    private final static String hadaf="hadaf";
    private final static String date="date";

    // tab_water

    private final static String tWater="water";
    private final static String target="target";
    private final static String intake="intake";
    private final static String hour="hour";

    // tab_ph

    private final static String tPH="ph";
    /**
     * The table name and its value column are the same string, so ph serves in column lists and
     * ContentValues while tPH names the table.
     */
    private final static String ph="ph";

    // tab_physiology

    private final static String tPHY="tab_physiology";
    private final static String height="height";
    /**
     * Holds the same string as weight. The physiology SQL uses this constant so that it reads
     * apart from the liquid columns.
     */
    private final static String aWeight="weight";
    private final static String bmi="bmi";
    private final static String lumbar="lumbar";
    private final static String blood="blood";

    // tab_stone

    private final static String tST="tab_stone";
    private final static String st_type="st_type";
    private final static String st_size="st_size";
    private final static String st_famhistory="st_famhistory";
    private final static String st_history="st_history";
    private final static String st_loc="st_loc";
    private final static String st_sign="st_sign";

    // column arrays used by the table queries

    private final static String[] user_cols={"id",user_name,user_pw};

    /**
     * cursor2pats looks columns up by name, so the order here does not matter. Every name must
     * still be a column of patient, or query throws.
     */
    private final static String[] pat_cols={"id",name,fat_name,age,gen,tahsilat,occupy,melli_card,mobile,addr};

    /**
     * gen is declared with the patient columns but is reused as the liquid table's gender column.
     */
    private final static String[] liq_cols={"id",gen,weight,wake,sleep,hadaf,date};

    /**
     * hour is a column only in water. cursor2Water reads all four named value columns back by
     * name.
     */
    private final static String[] water_cols={"id",target,intake,date,hour};

    /**
     * id is fetched with every table, but none of the cursor2 helpers copies it into a model
     * object.
     */
    private final static String[] ph_cols={"id",ph,date};




    ///////// inserting data functions ///////////////////////////////////////////////////////////////////////

    //  ph
    public int insertPH(clsPh ph1){
        // Puts a writable handle into db and closes it before returning. A caller that then wants
        // findLiq, findUser or findPatient must call open() again.
        db=dbOpenHelper.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(ph , ph1.getPh());
        values.put(date, ph1.getDate());

        // insert returns the new row id, or -1 when the row could not be written.
        long insertid=db.insert(tPH, null, values);
        db.close();
        // Turns the row id into a flag. A new id such as 7 gives 1, and the error value -1 gives
        // 0.
        return (insertid > 0 ? 1:0);
    }

    //	water
    public int insertWaterDrink(clsWater wat){
        // Follows the same flow as insertPH, with four values copied from the getters unchanged:
        // target, intake, date and hour.
        db=dbOpenHelper.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(target , wat.getTarget());
        values.put(intake, wat.getIntake());
        values.put(date , wat.getDate());
        values.put(hour, wat.getHour());

        long insertid=db.insert(tWater,null,values);
        db.close();

        return (insertid>0 ? 1:0);
    }



    //	liquid
    public int insertLiq(clsLiquid liq){
        // The gender value goes into the gen column. The other five values go to columns that
        // match their getters.
        db=dbOpenHelper.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(gen, liq.getGender());
        values.put(weight, liq.getWeight());
        values.put(wake,liq.getWake());
        values.put(sleep, liq.getSleep());
        values.put(hadaf, liq.getHadaf());
        values.put(date, liq.getDate());


        // The same id test as insertPH decides the flag returned below.
        long insertid=db.insert(tLiq,null,values);
        db.close();

        return (insertid>0 ? 1:0);
    }




    //	patient
    public int insertPatient(clsPatient pat){
        db=dbOpenHelper.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(name, pat.getName());
        values.put(fat_name,pat.getFather_name());
        values.put(age, pat.getAge());
        values.put(gen, pat.getGen());
        values.put(tahsilat,pat.getTahsilat());
        values.put(occupy,pat.getOccupy());
        values.put(melli_card,pat.getMelli_card());
        values.put(mobile,pat.getMobile());
        values.put(addr,pat.getAddr());



        // The row id from insert is discarded.
        db.insert(tPatient,null,values);
        db.close();

        // Reports 1 whatever insert returned, so a failed insert cannot be told apart from a
        // successful one.
        return  1;
    }

    /////////////////////////////////////////////////////////////////////////////////////






    ///////// updating data functions ////////////////////////////////////////////////////////////////////////////////



    //    liq
    public int updateLiq(clsLiquid liq){
        // A writable handle is taken and then closed at the end, like in the insert methods.
        db=dbOpenHelper.getWritableDatabase();
        // The statement has no WHERE clause, so it writes the same six values into every row of
        // liquid.
        String sql="update "+tLiq+" ";
        sql+="set "+gen+"=?";
        sql+=","+weight+"=?";
        sql+=","+wake+"=?";
        sql+=","+sleep+"=?";
        sql+=","+hadaf+"=?";
        sql+=","+date+"=?";
        // The values are bound in array order to the six placeholders: gender to gen, then weight,
        // wake, sleep, hadaf and date. The array must keep the order of the set clauses.
        db.execSQL(sql, new Object[]{liq.getGender(), liq.getWeight(), liq.getWake(),
                liq.getSleep(), liq.getHadaf(), liq.getDate()});

        // execSQL throws on an SQL error rather than returning a status, so reaching this line
        // means the statement ran.
        db.close();
        return 1;
    }



    //	patient
    public int updatePatient(clsPatient pat){
        db=dbOpenHelper.getWritableDatabase();
        // Like updateLiq, there is no WHERE clause, so all patient rows receive these values.
        String sql="update "+tPatient+" ";
        sql+="set "+name+"=?";
        sql+=","+fat_name+"=?";
        sql+=","+age+"=?";
        sql+=","+gen+"=?";
        sql+=","+tahsilat+"=?";
        sql+=","+occupy+"=?";
        sql+=","+melli_card+"=?";
        sql+=","+mobile+"=?";
        sql+=","+addr+"=?";

        // The nine values match the nine set clauses in order, from name through addr.
        db.execSQL(sql, new Object[]{pat.getName(), pat.getFather_name(), pat.getAge(),
                pat.getGen(), pat.getTahsilat(), pat.getOccupy(), pat.getMelli_card(),
                pat.getMobile(), pat.getAddr()});

        db.close();
        return 1;
    }

    // user : sign up
    public int SignUpUser(clsUser user){
        // Inserts the name and password exactly as given by the clsUser getters.
        db=dbOpenHelper.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(user_name, user.getUser_name());
        values.put(user_pw,user.getUser_pw());
        // The insert result is ignored, so SignUpUser returns 1 even when the insert returns -1.
        db.insert(tUser,null,values);
        db.close();
        return 1;
    }

    /**
     * No user is selected, so the password is replaced on every row of user. pw is bound as a
     * parameter, not joined into the SQL text.
     */
    public int updatePass(String pw){
        db=dbOpenHelper.getWritableDatabase();
        String sql="update "+tUser+" ";
        sql+="set "+user_pw+"=?";

        db.execSQL(sql, new Object[]{pw});

        db.close();
        return 1;
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////






    ///////////// finding data functions /////////////////////////////////////////////////////////////////////////


    //    find ph
    public List<clsPh> findAllPH(){
        // The handle from getReadableDatabase is closed at the end, together with the cursor.
        db=dbOpenHelper.getReadableDatabase();
        List<clsPh> ph=new ArrayList<clsPh>();
        Cursor cursor;


        // All selection, grouping and ordering arguments are null, so every ph row comes back in
        // the order SQLite returns it.
        cursor=db.query(tPH, ph_cols, null, null, null, null, null);

        // An empty table skips the copy, and the caller gets an empty list, not null.
        if (cursor.getCount()>0){
            cursor2PH(ph,cursor);
        }

        cursor.close();
        db.close();

        return ph;
    }
    /**
     * A fresh cursor sits before the first row, so the first moveToNext lands on row 0 and the
     * loop ends after the last row.
     */
    private void cursor2PH (List<clsPh> PHs,Cursor cursor){
        clsPh Ph;
        while (cursor.moveToNext()){
            Ph=new clsPh();
            Ph.setPh(cursor.getString(cursor.getColumnIndex(ph)));
            Ph.setDate(cursor.getString(cursor.getColumnIndex(date)));
            PHs.add(Ph);
        }
    }

    //  find by query
    public List<clsWater> findWater(String select){
        // select is used as the WHERE clause without the WHERE keyword, for example "hour='8'".
        // Passing null returns every water row.
        db=dbOpenHelper.getReadableDatabase();
        List<clsWater> wat=new ArrayList<>();
        Cursor cursor;


        // No selection arguments are passed, so select must carry its values written out in the
        // text.
        cursor=db.query(tWater, water_cols,select, null, null, null, null);

        if (cursor.getCount()>0){
            cursor2Water(wat,cursor);
        }

        cursor.close();
        db.close();

        return wat;
    }


    /**
     * Returns at most one element, holding the total intake over the whole water table.
     */
    public List<clsWater> findIntegWater(){
        db=dbOpenHelper.getReadableDatabase();
        List<clsWater> Wats=new ArrayList<>();


        clsWater wat;
        // sum without GROUP BY folds all rows into one. date and target are taken from one of the
        // stored rows, not totalled.
        Cursor c=db.rawQuery("select date,target,sum(intake) as s_intake from water",null);
        // An aggregate query returns one row even on an empty table. So the loop runs once and
        // stores nulls for all three fields.
        if(c.moveToFirst()){
            do {
                wat=new clsWater();
                // Columns are read by position 0 to 2 in select-list order, so the s_intake alias
                // is never looked up.
                wat.setDate(c.getString(0));
                wat.setTarget(c.getString(1));
                wat.setIntake(c.getString(2));

                Wats.add(wat);
            }
            while (c.moveToNext());
        }

        c.close();
        db.close();
        return Wats;
    }


    /**
     * Each value is looked up by column name through getColumnIndex, which maps the water_cols
     * entries to the four setters.
     */
    private void cursor2Water (List<clsWater> wats,Cursor cursor){
        clsWater Wat;
        while (cursor.moveToNext()){
            Wat=new clsWater();

            Wat.setTarget(cursor.getString(cursor.getColumnIndex(target)));
            Wat.setIntake(cursor.getString(cursor.getColumnIndex(intake)));
            Wat.setDate(cursor.getString(cursor.getColumnIndex(date)));
            Wat.setHour(cursor.getString(cursor.getColumnIndex(hour)));


            wats.add(Wat);
        }


    }






    // liquid
    public List<clsLiquid> findLiq(){

        // Only the cursor is closed here. db stays open, so the handle from open() is still usable
        // for the next find call.
        List<clsLiquid> liq=new ArrayList<>();
        Cursor cursor;


        // Reads every liquid row with the columns in liq_cols.
        cursor=db.query(tLiq, liq_cols, null, null, null, null, null);

        if (cursor.getCount()>0){
            cursor2liq(liq,cursor);
        }

        cursor.close();

        return liq;
    }
    /**
     * The six columns are copied by name. The gen column fills the gender field.
     */
    private void cursor2liq (List<clsLiquid> liqs,Cursor cursor){
        clsLiquid Liq;
        while (cursor.moveToNext()){
            Liq=new clsLiquid();
            Liq.setGender(cursor.getString(cursor.getColumnIndex(gen)));
            Liq.setWeight(cursor.getString(cursor.getColumnIndex(weight)));
            Liq.setWake(cursor.getString(cursor.getColumnIndex(wake)));
            Liq.setSleep(cursor.getString(cursor.getColumnIndex(sleep)));
            Liq.setHadaf(cursor.getString(cursor.getColumnIndex(hadaf)));
            Liq.setDate(cursor.getString(cursor.getColumnIndex(date)));
            liqs.add(Liq);
        }
    }



    // user
    public List<clsUser> findUser(){

        // Same pattern as findLiq: it uses the db handle as it is and leaves it open.
        List<clsUser> user=new ArrayList<>();
        Cursor cursor;


        cursor=db.query(tUser, user_cols, null, null, null, null, null);

        if (cursor.getCount()>0){
            cursor2user(user,cursor);
        }

        cursor.close();

        return user;
    }
    /**
     * Only the name and password are copied into each clsUser.
     */
    private void cursor2user (List<clsUser> users,Cursor cursor){
        clsUser Usr;
        while (cursor.moveToNext()){
            Usr=new clsUser();
            Usr.setUser_name(cursor.getString(cursor.getColumnIndex(user_name)));
            Usr.setUser_pw(cursor.getString(cursor.getColumnIndex(user_pw)));
            users.add(Usr);
        }
    }



    // patient
    public List<clsPatient> findPatient(){

        // Same pattern as findLiq and findUser, over the patient table.
        List<clsPatient> pat=new ArrayList<>();
        Cursor cursor;


        cursor=db.query(tPatient,pat_cols, null, null, null, null, null);

        if (cursor.getCount()>0){
            cursor2pats(pat,cursor);
        }

        cursor.close();

        return pat;
    }
    /**
     * One clsPatient is made per row, and its nine fields are read by name from pat_cols.
     */
    private void cursor2pats (List<clsPatient> pats,Cursor cursor){
        clsPatient pat;
        while (cursor.moveToNext()){
            pat=new clsPatient();
            pat.setName(cursor.getString(cursor.getColumnIndex(name)));
            pat.setFather_name(cursor.getString(cursor.getColumnIndex(fat_name)));
            pat.setAge(cursor.getString(cursor.getColumnIndex(age)));
            pat.setGen(cursor.getString(cursor.getColumnIndex(gen)));
            pat.setTahsilat(cursor.getString(cursor.getColumnIndex(tahsilat)));
            pat.setOccupy(cursor.getString(cursor.getColumnIndex(occupy)));
            pat.setMelli_card(cursor.getString(cursor.getColumnIndex(melli_card)));
            pat.setMobile(cursor.getString(cursor.getColumnIndex(mobile)));
            pat.setAddr(cursor.getString(cursor.getColumnIndex(addr)));


            pats.add(pat);
        }

    }

    ////////////////////////////////////////////////////////////////////////////////////




    ///////// conclusion of DB ///////////////////////////////////////////////////////////////////////////////////
    public void close(){

        // Closes whatever database the helper has open. A later call that asks the helper for a
        // handle opens a new one, while open() is needed before the three find methods that use db
        // directly.
        dbOpenHelper.close();
    }



    ///// insert function for physiology /////
    public int insPhysiology (clsPhysiology Physio){

        // A writable handle is taken and is not closed here, so db stays open after this call.
        db = dbOpenHelper.getWritableDatabase();

        // Column names and placeholders are joined into one insert statement, with five ? for the
        // five physiology columns.
        String sql = "insert into " + tPHY + "(" + height + "," + aWeight + "," + bmi + ","
                + lumbar + "," + blood + ")"
                + " values (?"
                + " ,?"
                + " ,?"
                + " ,?"
                + " ,?)";

        // The array order, height, weight, bmi, lumbar, blood, must match the column list above.
        db.execSQL(sql, new Object[]{Physio.getHeight(), Physio.getWeight(), Physio.getBmi(),
                Physio.getLumbar(), Physio.getBlood()});

        // Always returns 0, whether or not the insert succeeded. A failure shows up as an
        // exception from execSQL instead.
        return 0;

    }



    /**
     * Reads only the first physiology row. Together with upPhysiology, which rewrites every row,
     * this treats the table as holding one record.
     */
    public List<clsPhysiology> finPhysiology (){
        db = dbOpenHelper.getWritableDatabase();

        String sql = "select * from " + tPHY;
        // select * returns columns in the order the table declares them, and the reads below
        // depend on that order.
        Cursor c = db.rawQuery(sql, null);
        // Moves to row 0 before the count check. On an empty table the check below skips the
        // reads.
        c.moveToFirst();
        List<clsPhysiology> PHY = new ArrayList<>();
        clsPhysiology Physio = new clsPhysiology();
        // With no rows the list comes back empty. Otherwise it has exactly one element.
        if (c.getCount() > 0) {
            // Position 0 is skipped. Positions 1 to 5 are taken as height, weight, bmi, lumbar and
            // blood.
            Physio.setHeight(c.getString(1));
            Physio.setWeight(c.getString(2));
            Physio.setBmi(c.getString(3));
            Physio.setLumbar(c.getString(4));
            Physio.setBlood(c.getString(5));

            PHY.add(Physio);
        }
        c.close();
        return PHY;
    }


    /**
     * There is no WHERE clause, so the five values replace the stored ones on every physiology
     * row.
     */
    public int upPhysiology(clsPhysiology Physio){
        db=dbOpenHelper.getWritableDatabase();
        String sql="update "+tPHY+" ";
        sql+="set "+height+"=?";
        sql+=","+aWeight +"=?";
        sql+=","+bmi +"=?";
        sql+=","+lumbar +"=?";
        sql+=","+blood +"=?";


        db.execSQL(sql, new Object[]{Physio.getHeight(), Physio.getWeight(), Physio.getBmi(),
                Physio.getLumbar(), Physio.getBlood()});

        db.close();
        return 1;
    }




    ///// insert function for stone /////

    public int insStone (clsStone stone){

        // Same flow as insPhysiology: the handle stays open and nothing reports success.
        db = dbOpenHelper.getWritableDatabase();

        String sql = "insert into " + tST + "(" + st_type + "," + st_size + "," + st_famhistory + ","
                + st_history + "," + st_loc + "," + st_sign  + ")"
                + " values (?"
                + " ,?"
                + " ,?"
                + " ,?"
                + " ,?"
                + " ,?)";

        // Six values are bound in column-list order, from type through sign.
        db.execSQL(sql, new Object[]{stone.getSt_type(), stone.getSt_size(), stone.getSt_famhistory(),
                stone.getSt_history(), stone.getSt_loc(), stone.getSt_sign()});

        // Returns 0 regardless of the outcome.
        return 0;

    }




    /**
     * Like finPhysiology, only the first stone row is read. Positions 1 to 6 map to type, size,
     * family history, history, location and sign.
     */
    public List<clsStone> finStone (){
        db = dbOpenHelper.getWritableDatabase();

        String sql = "select * from " + tST;
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        List<clsStone> ST = new ArrayList<>();
        clsStone stone = new clsStone();
        // An empty table gives an empty list, and otherwise exactly one clsStone.
        if (c.getCount() > 0) {
            stone.setSt_type(c.getString(1));
            stone.setSt_size(c.getString(2));
            stone.setSt_famhistory(c.getString(3));
            stone.setSt_history(c.getString(4));
            stone.setSt_loc(c.getString(5));
            stone.setSt_sign(c.getString(6));

            ST.add(stone);
        }
        c.close();
        return ST;
    }


    /**
     * There is no WHERE clause, so every stone row receives these six values.
     */
    public int upStone(clsStone stone){
        db=dbOpenHelper.getWritableDatabase();
        String sql="update "+tST+" ";
        sql+="set "+st_type+"=?";
        sql+=","+st_size+"=?";
        sql+=","+st_famhistory+"=?";
        sql+=","+st_history +"=?";
        sql+=","+st_loc +"=?";
        sql+=","+st_sign +"=?";


        db.execSQL(sql, new Object[]{stone.getSt_type(), stone.getSt_size(), stone.getSt_famhistory(),
                stone.getSt_history(), stone.getSt_loc(), stone.getSt_sign()});

        db.close();
        return 1;
    }





    ////////////////////////////////////////////////////////
    ///////////////////// Lifestyle ///////////////////////
    ///////////////////////////////////////////////////////

    private final static String tLF="tab_lifestyle";
    /**
     * Five columns that insLFStyle, finLFStyle and upLFStyle address by name or by position.
     */
    private final static String lf_eshta="lf_eshta";
    private final static String lf_act="lf_act";
    private final static String lf_profsport="lf_profsport";
    private final static String lf_tradi="lf_tradi";
    private final static String lf_weather="lf_weather";


    ///// insert function for life style/////

    public int insLFStyle (clsLFStyle LF){

        // Same flow as the other single-record inserts: the handle stays open and 0 is returned.
        db = dbOpenHelper.getWritableDatabase();

        String sql = "insert into " + tLF + "(" + lf_eshta + "," + lf_act + "," + lf_profsport + ","
                + lf_tradi + "," + lf_weather +  ")"
                + " values (?"
                + " ,?"
                + " ,?"
                + " ,?"
                + " ,?)";

        db.execSQL(sql, new Object[]{LF.getEshta(), LF.getAct(), LF.getProfsport(),
                LF.getTradi(), LF.getWeather()});

        return 0;

    }



    /**
     * Reads the first lifestyle row only. Positions 1 to 5 map to eshta, act, profsport, tradi and
     * weather.
     */
    public List<clsLFStyle> finLFStyle (){
        db = dbOpenHelper.getWritableDatabase();

        String sql = "select * from " + tLF;
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        List<clsLFStyle> LF = new ArrayList<>();
        clsLFStyle lf = new clsLFStyle();
        if (c.getCount() > 0) {
            lf.setEshta(c.getString(1));
            lf.setAct(c.getString(2));
            lf.setProfsport(c.getString(3));
            lf.setTradi(c.getString(4));
            lf.setWeather(c.getString(5));


            LF.add(lf);
        }
        c.close();
        return LF;
    }

    /**
     * There is no WHERE clause, so every lifestyle row is rewritten with these five values.
     */
    public int upLFStyle(clsLFStyle LF){
        db=dbOpenHelper.getWritableDatabase();
        String sql="update "+tLF+" ";
        sql+="set "+lf_eshta+"=?";
        sql+=","+lf_act+"=?";
        sql+=","+lf_profsport+"=?";
        sql+=","+lf_tradi +"=?";
        sql+=","+lf_weather +"=?";


        db.execSQL(sql, new Object[]{LF.getEshta(), LF.getAct(), LF.getProfsport(),
                LF.getTradi(), LF.getWeather()});

        db.close();
        return 1;
    }






    ////////////////////////////////////////////////////////
    ////////////////// test (consultation) /////////////////
    ////////////////////////////////////////////////////////


    private final static String tTS="tab_test";
    /**
     * The same strings as date and ph above, repeated here for the test table's columns.
     */
    private final static String ts_date="date";
    private final static String ts_cr="cr";
    private final static String ts_uric="uric";
    private final static String ts_pot="pot";
    private final static String ts_ca="ca";
    private final static String ts_ph="ph";
    private final static String ts_na="na";

    ///// insert function for test (consultation) /////

    public int insTest (clsTest TST){

        // The handle stays open after the insert.
        db = dbOpenHelper.getWritableDatabase();

        // Seven columns with seven ?, bound below in the same order, from date through na.
        String sql = "insert into " + tTS + "(" + ts_date + "," + ts_cr + "," + ts_uric + ","
                + ts_pot + "," + ts_ca + "," + ts_ph + "," + ts_na + ")"
                + " values (?"
                + " ,?"
                + " ,?"
                + " ,?"
                + " ,?"
                + " ,?"
                + " ,?)";

        db.execSQL(sql, new Object[]{TST.getDate(), TST.getCr(), TST.getUric(), TST.getPot(),
                TST.getCa(), TST.getPh(), TST.getNa()});

        // Returns 0 regardless of the outcome.
        return 0;

    }


    /**
     * Unlike the other fin methods, this returns every test row. Positions 1 to 7 map to date, cr,
     * uric, pot, ca, ph and na.
     */
    public List<clsTest> finTest (){
        db = dbOpenHelper.getWritableDatabase();

        String sql = "select * from " + tTS;
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        List<clsTest> TST = new ArrayList<>();
        clsTest test = new clsTest();
        // The first row is copied here, and the loop below copies the rows after it.
        if (c.getCount() > 0) {
            test.setDate(c.getString(1));
            test.setCr(c.getString(2));
            test.setUric(c.getString(3));
            test.setPot(c.getString(4));
            test.setCa(c.getString(5));
            test.setPh(c.getString(6));
            test.setNa(c.getString(7));

            TST.add(test);
            // Every pass creates a new clsTest, so each list entry is a separate object for its
            // own row.
            while (c.moveToNext()){

                test = new clsTest();
                test.setDate(c.getString(1));
                test.setCr(c.getString(2));
                test.setUric(c.getString(3));
                test.setPot(c.getString(4));
                test.setCa(c.getString(5));
                test.setPh(c.getString(6));
                test.setNa(c.getString(7));

                TST.add(test);

            }



        }
        // Only the cursor is closed. db stays open.
        c.close();
        return TST;
    }

    //// deletes the test with this id ////
    public int delTest (int id) {

        // The writable handle is left open afterwards.
        db=dbOpenHelper.getWritableDatabase();

        // The id is placed inside quotes in the SQL text, so id 5 gives "delete from tab_test
        // where id='5'".
        String s = "delete from "+tTS+" where id='"+id+"'";
        db.execSQL(s);

        // Returns 1 whether or not a row matched the id.
        return 1;
    }


    //// update test: does nothing and always returns 1 ////
    public int upTest (clsTest TST){
        return 1;
    }


    //////////////////////////////////////////////////////////////////
    ////////////////////   Drugs   //////////////////////
    //////////////////////////////////////////////////////////////////


    private final static String tDRG="tab_drugs";
    /**
     * Five drug columns, filled and read in the order drg1 to drg5.
     */
    private final static String drg1="drg1";
    private final static String drg2="drg2";
    private final static String drg3="drg3";
    private final static String drg4="drg4";
    private final static String drg5="drg5";


    ///// insert function for drugs /////

    public int insDrugs (clsDrugs drg){

        // Same flow as the other single-record inserts: the handle stays open and 0 is returned.
        db = dbOpenHelper.getWritableDatabase();

        String sql = "insert into " + tDRG + "(" + drg1 + "," + drg2 + "," + drg3 + ","
                + drg4 + "," + drg5 +  ")"
                + " values (?"
                + " ,?"
                + " ,?"
                + " ,?"
                + " ,?)";
        db.execSQL(sql, new Object[]{drg.getDrg1(), drg.getDrg2(), drg.getDrg3(),
                drg.getDrg4(), drg.getDrg5()});
        // Returns 0 regardless of the outcome.
        return 0;

    }

    /**
     * Reads only the first drugs row. Positions 1 to 5 map to drg1 through drg5.
     */
    public List<clsDrugs> finDrugs (){
        db = dbOpenHelper.getWritableDatabase();

        String sql = "select * from " + tDRG;
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        List<clsDrugs> DRG = new ArrayList<>();
        clsDrugs drg = new clsDrugs();
        // An empty table gives an empty list, and otherwise one clsDrugs.
        if (c.getCount() > 0) {
            drg.setDrg1(c.getString(1));
            drg.setDrg2(c.getString(2));
            drg.setDrg3(c.getString(3));
            drg.setDrg4(c.getString(4));
            drg.setDrg5(c.getString(5));

            DRG.add(drg);
        }
        c.close();
        return DRG;
    }

    /**
     * There is no WHERE clause, so all drugs rows receive these five values, and the handle is
     * closed afterwards.
     */
    public int upDrugs(clsDrugs DRG){
        db=dbOpenHelper.getWritableDatabase();
        String sql="update "+tDRG+" ";
        sql+="set "+drg1+"=?";
        sql+=","+drg2 +"=?";
        sql+=","+drg3+"=?";
        sql+=","+drg4 +"=?";
        sql+=","+drg5+"=?";

        db.execSQL(sql, new Object[]{DRG.getDrg1(), DRG.getDrg2(), DRG.getDrg3(),
                DRG.getDrg4(), DRG.getDrg5()});

        db.close();
        return 1;
    }




}
