/*
 * Drives the medical record screens from Home the way a user does, using Taps to tap buttons and
 * open each screen the tap starts. Each form test fills a form, saves it and checks the toast. It
 * then reads the row back through dbAdapter, reopens the form through the menu the save returned
 * to, and checks that the stored values are shown. A second save must raise the update toast and
 * change the same single row. A save that is refused leaves the screen in place and stores no row.
 */
package ir.dorbenex.app.kidney;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import ir.dorbenex.app.kidney.db.clsDrugs;
import ir.dorbenex.app.kidney.db.clsLFStyle;
import ir.dorbenex.app.kidney.db.clsPatient;
import ir.dorbenex.app.kidney.db.clsPhysiology;
import ir.dorbenex.app.kidney.db.clsStone;
import ir.dorbenex.app.kidney.db.dbAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * The medical record's screens, run from Home > medical record.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /**
     * Used only to read back what the screens stored, so each test checks the database and not
     * just the form.
     */
    private final dbAdapter db = new dbAdapter(RuntimeEnvironment.getApplication());

    /**
     * The first save of a form raises SAVED and a later save raises UPDATED, so the toast tells
     * whether a row was inserted or changed.
     */
    private static final String SAVED = "اطلاعات وارد شده با موفقیت ثبت شد";
    private static final String UPDATED = "اطلاعات وارد شده با موفقیت به روز رسانی گردید";

    /** Home > medical record > clinical > the button given. */
    private static Activity clinical(int button) {
        // Home's btn1 opens the record menu and its btn2 opens the clinical menu. Taps.follow
        // fails with "no screen was started" if any tap along the way opens nothing.
        Activity emr = Taps.follow(Taps.tap(Taps.open(Home.class), R.id.btn1));
        return Taps.follow(Taps.tap(Taps.follow(Taps.tap(emr, R.id.btn2)), button));
    }

    /** Saves the form and opens it again through the clinical menu the save went back to. */
    private static Activity saveAndReopen(Activity form, int button) {
        // The reopened form is a fresh screen, so whatever it shows must come from the stored row.
        Activity menu = Taps.follow(Taps.tap(form, R.id.btn_submit));
        return Taps.follow(Taps.tap(menu, button));
    }

    /** Taps the holder and picks the item in its (support) list dialog. */
    private static void pick(Activity a, int holder, int item) {
        a.findViewById(holder).performClick();
        // Lets the click's dialog show before ShadowDialog is asked for it.
        idleMainLooper();
        // The holders open support-library AlertDialogs, hence the cast to that AlertDialog and
        // not android.app's.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Both the position and the id are the zero-based item index; no row view is needed.
        list.performItemClick(null, item, item);
        idleMainLooper();
    }

    /** Taps save and expects the form to stay, with the toast given. */
    private static void refused(Activity form, String toast) {
        // Taps.tap returns null when no screen was started, so null means the form refused the
        // save and stayed.
        assertNull(Taps.tap(form, R.id.btn_submit));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }



    @Test
    public void demographicsAreStoredShownAgainAndUpdated() {
        Activity emr = Taps.follow(Taps.tap(Taps.open(Home.class), R.id.btn1));
        Activity form = Taps.follow(Taps.tap(emr, R.id.btn1));
        Taps.type(form, R.id.name, "سارا احمدی");
        Taps.type(form, R.id.father_name, "علی");
        pick(form, R.id.ageHolder, 5);
        pick(form, R.id.genHolder, 1);
        pick(form, R.id.tahsilHolder, 2);
        Taps.type(form, R.id.occupy, "معلم");
        Taps.type(form, R.id.melli_card, "0441234567");
        Taps.type(form, R.id.mobile, "09121234567");
        Taps.type(form, R.id.addr, "تهران");
        Activity back = Taps.follow(Taps.tap(form, R.id.btn_submit));
        // This form has its own longer success toast, not SAVED.
        assertEquals("اطلاعات وارد شده با موفقیت در پایگاه داده ها ثبت گردید", ShadowToast.getTextOfLatestToast());
        db.open();
        List<clsPatient> stored = db.findPatient();
        assertEquals(1, stored.size());
        clsPatient p = stored.get(0);
        // Joining with "|" checks all nine fields in one assert and keeps the trailing spaces that
        // the picked list items carry.
        assertEquals("سارا احمدی|علی|15 سال |زن|لیسانس |معلم|0441234567|09121234567|تهران",
                p.getName() + "|" + p.getFather_name() + "|" + p.getAge() + "|" + p.getGen() + "|" + p.getTahsilat()
                        + "|" + p.getOccupy() + "|" + p.getMelli_card() + "|" + p.getMobile() + "|" + p.getAddr());

        // back is the record menu that the first save returned to.
        Activity again = Taps.follow(Taps.tap(back, R.id.btn1));
        // The double spaces come from the picked items' trailing spaces followed by the " " joins.
        assertEquals("سارا احمدی 15 سال  زن لیسانس  09121234567", Taps.text(again, R.id.name) + " " + Taps.text(again, R.id.ageHolder)
                + " " + Taps.text(again, R.id.genHolder) + " " + Taps.text(again, R.id.tahsilHolder) + " " + Taps.text(again, R.id.mobile));
        Taps.type(again, R.id.occupy, "پرستار");
        Taps.tap(again, R.id.btn_submit);
        db.open();
        stored = db.findPatient();
        // Still one row, so the second save updated the patient instead of adding one.
        assertEquals(1, stored.size());
        assertEquals("پرستار", stored.get(0).getOccupy());
        assertEquals("سارا احمدی", stored.get(0).getName());
    }

    @Test
    public void physiologyNeedsHeightAndWeightAndGivesBmi() {
        Activity form = clinical(R.id.btn1);
        Taps.type(form, R.id.weight, "70");
        // Weight alone is refused.
        refused(form, "حداقل قد و وزن را وارد نمایید");
        assertEquals(0, db.finPhysiology().size());

        Taps.type(form, R.id.height, "170");
        Taps.type(form, R.id.weight, "70");
        // BMI is computed as soon as both are typed: 70 / 1.70² = 70 / 2.89 = 24.221, shown as
        // 24.22.
        assertEquals("24.22", Taps.text(form, R.id.bmiHolder));
        Taps.type(form, R.id.kamar, "90");
        pick(form, R.id.BloodHolder, 6);
        Activity again = saveAndReopen(form, R.id.btn1);
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        clsPhysiology p = db.finPhysiology().get(0);
        // Blood group item 6 is stored as "O+".
        assertEquals("170 70 24.22 90 O+", p.getHeight() + " " + p.getWeight() + " " + p.getBmi() + " " + p.getLumbar() + " " + p.getBlood());
        assertEquals("170 70 24.22 O+", Taps.text(again, R.id.height) + " " + Taps.text(again, R.id.weight) + " "
                + Taps.text(again, R.id.bmiHolder) + " " + Taps.text(again, R.id.BloodHolder));

        Taps.type(again, R.id.weight, "80");
        // Changing the weight recomputes the BMI: 80 / 2.89 = 27.68.
        assertEquals("27.68", Taps.text(again, R.id.bmiHolder));
        Taps.tap(again, R.id.btn_submit);
        assertEquals(UPDATED, ShadowToast.getTextOfLatestToast());
        List<clsPhysiology> stored = db.finPhysiology();
        assertEquals("80 27.68", stored.get(0).getWeight() + " " + stored.get(0).getBmi());
    }

    @Test
    public void physiologyBmiTakesADecimalWeightAndFollowsTheHeight() {
        Activity form = clinical(R.id.btn1);
        Taps.type(form, R.id.height, "170");
        Taps.type(form, R.id.weight, "72.5");
        // A decimal weight is accepted: 72.5 / 2.89 = 25.087, rounded to 25.09.
        assertEquals("25.09", Taps.text(form, R.id.bmiHolder));
        Activity again = saveAndReopen(form, R.id.btn1);
        assertEquals("72.5 25.09", Taps.text(again, R.id.weight) + " " + Taps.text(again, R.id.bmiHolder));
        // The BMI also follows a height change: 72.5 / 1.60² = 72.5 / 2.56 = 28.32, and it is
        // saved without the field being retyped.
        Taps.type(again, R.id.height, "160");
        Taps.tap(again, R.id.btn_submit);
        clsPhysiology p = db.finPhysiology().get(0);
        assertEquals("160 72.5 28.32", p.getHeight() + " " + p.getWeight() + " " + p.getBmi());
    }

    @Test
    public void stoneNeedsTypeSymptomsAndLocation() {
        Activity form = clinical(R.id.btn2);
        pick(form, R.id.typeHolder, 2);
        pick(form, R.id.locHolder, 2);
        // Type and location are picked but no symptoms are typed, so the save is refused and no
        // row is stored.
        refused(form, "فیلدهای نوع و اندازه و محل باید حتما انتخاب شده باشد");
        assertEquals(0, db.finStone().size());

        Taps.type(form, R.id.st_sign, "درد پهلو");
        Activity again = saveAndReopen(form, R.id.btn2);
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        clsStone s = db.finStone().get(0);
        // Size was never picked, so it is stored as an empty string.
        assertEquals("اسید اوریکی ||مثانه|درد پهلو", s.getSt_type() + "|" + s.getSt_size() + "|" + s.getSt_loc() + "|" + s.getSt_sign());
        assertEquals("اسید اوریکی  درد پهلو", Taps.text(again, R.id.typeHolder) + " " + Taps.text(again, R.id.st_sign));

        // Picking only the size on the reopened form changes that single field on update.
        pick(again, R.id.sizeHolder, 1);
        Taps.tap(again, R.id.btn_submit);
        assertEquals(UPDATED, ShadowToast.getTextOfLatestToast());
        assertEquals("5 تا 10 میلی متر", db.finStone().get(0).getSt_size());
    }

    @Test
    public void lifestyleNeedsAppetiteAndActivity() {
        Activity form = clinical(R.id.btn3);
        pick(form, R.id.eshtHolder, 0);
        // Appetite alone is refused.
        refused(form, "حداقل فیلدهای وضعیت اشتها و میزان تحرک را انتخاب کنید");
        assertEquals(0, db.finLFStyle().size());

        // Professional sport and tradi stay unpicked and are stored empty, as the assert at 177
        // shows.
        pick(form, R.id.actHolder, 2);
        pick(form, R.id.weatherHolder, 1);
        Activity again = saveAndReopen(form, R.id.btn3);
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        clsLFStyle l = db.finLFStyle().get(0);
        assertEquals("کم اشتها|پر تحرک||| گرم و خشک", l.getEshta() + "|" + l.getAct() + "|" + l.getProfsport() + "|" + l.getTradi() + "|" + l.getWeather());
        assertEquals("پر تحرک", Taps.text(again, R.id.actHolder));

        pick(again, R.id.proHolder, 0);
        Taps.tap(again, R.id.btn_submit);
        assertEquals(UPDATED, ShadowToast.getTextOfLatestToast());
        assertEquals("بله", db.finLFStyle().get(0).getProfsport());
    }

    @Test
    public void medicationListNeedsTheFirstDrug() {
        Activity form = clinical(R.id.btn5);
        Taps.type(form, R.id.drg2, "سیترات پتاسیم");
        // A second drug without a first is refused.
        refused(form, "حداقل فیلد اول را وارد نمایید");
        assertEquals(0, db.finDrugs().size());

        Taps.type(form, R.id.drg1, "تامسولوسین");
        Activity again = saveAndReopen(form, R.id.btn5);
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        clsDrugs d = db.finDrugs().get(0);
        // An untyped third drug is stored as an empty string.
        assertEquals("تامسولوسین|سیترات پتاسیم|", d.getDrg1() + "|" + d.getDrg2() + "|" + d.getDrg3());
        assertEquals("سیترات پتاسیم", Taps.text(again, R.id.drg2));

        Taps.type(again, R.id.drg3, "آلوپورینول");
        Taps.tap(again, R.id.btn_submit);
        assertEquals(UPDATED, ShadowToast.getTextOfLatestToast());
        assertEquals("آلوپورینول", db.finDrugs().get(0).getDrg3());
    }

    @Test
    public void clinicalHistorySaveShowsItsToastAndGoesBack() {
        Activity form = clinical(R.id.btn6);
        // Nothing is typed, yet the save is accepted and returns to the clinical menu.
        Activity back = Taps.follow(Taps.tap(form, R.id.btn_submit));
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        assertEquals(HomeEmrClinical.class, back.getClass());
    }
}
