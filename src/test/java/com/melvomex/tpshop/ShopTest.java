package com.melvomex.tpshop;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.activities.GalleryActivity;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.activities.MultiCameraActivity;
import com.melvomex.tpshop.aaaaathirdlib.mycamer.multimager.utils.xximage;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aafront.aaadiypageview.diyitem.aaa_linkparse;
import com.melvomex.tpshop.aafront.activity.front_commonpay_;
import com.melvomex.tpshop.aafront.activity.front_product_detail_;
import com.melvomex.tpshop.aafront.activity.front_zmember_login_;
import com.melvomex.tpshop.aazmerchant.activity.zmerchant_user_login_;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import shopserver.ShopServer;

/** Starts the backend replacement on a free port and points the app's constants at it; holds the helpers the job tests share. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ShopTest {
    /** Screen qualifiers for tests whose lists must show all their rows without scrolling. */
    protected static final String TALL_SCREEN = "w400dp-h8000dp";

    /** The rows of the app's image-source dialog. */
    protected static final int CAMERA = 0, GALLERY = 1;

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        constants.replace_domain = "http://127.0.0.1:" + server.port();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** mysavedata keeps one SharedPreferences for the whole process: empty it, so no login or choice leaks into the next test. */
    @After
    public void forgetSavedData() {
        com.melvomex.tpshop.aaaaglobal.mysavedata.getShared(RuntimeEnvironment.getApplication()).edit().clear().commit();
    }

    // ---- logging in ----

    /** Logs the customer in through the login screen (job 20), as the app does, and forgets the screens the login opened. */
    protected void loginFront(String user, String password) {
        submitFrontLogin(Robolectric.buildActivity(front_zmember_login_.class).setup().get(), user, password);
        await("customer login", () -> myapplication.getInstance().is_logined_front);
        forgetStartedActivities();
    }

    /** Types the phone number and password into the customer login screen and submits them. */
    protected static void submitFrontLogin(front_zmember_login_ login, String user, String password) {
        type(login, R.id.edit_phone_numxxx, user);
        type(login, R.id.edit_passwordxxx, password);
        login.findViewById(R.id.btn_loginxdd).performClick();
    }

    /** Logs the merchant in through the merchant login screen (merchant job 1) and forgets the screens the login opened. */
    protected void loginMerchant(String user, String password) {
        submitMerchantLogin(Robolectric.buildActivity(zmerchant_user_login_.class).setup().get(), user, password);
        await("merchant login", () -> myapplication.getInstance().is_logined_merch);
        forgetStartedActivities();
    }

    /** Types the user name and password into the merchant login screen and submits them. */
    protected static void submitMerchantLogin(zmerchant_user_login_ login, String user, String password) {
        type(login, R.id.edit_phone_num, user);
        type(login, R.id.edit_password, password);
        login.findViewById(R.id.btn_loginnow).performClick();
    }

    // ---- waiting ----

    /** Runs the main looper (loopj answers on it) until the condition holds, or fails after 15 s. */
    protected void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- started activities ----

    /** Waits until the activity start asked for last is of the type, then starts that activity as Android would. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, nextIntent(from, type)).setup().get();
    }

    /** Waits until the activity start asked for last is of the type (one the manifest declares) and takes its intent. */
    protected Intent nextIntent(Activity from, Class<?> type) {
        await("start of " + type.getSimpleName(), () -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
        });
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("not in the manifest: " + type.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(i, 0));
        return i;
    }

    /** How many registered broadcast receivers take the action. */
    protected static int receivers(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(action)).size();
    }

    /** Forgets the activity starts asked for so far. */
    protected static void forgetStartedActivities() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Hands the result the finished activity set to the one that started it, as Android would. */
    protected static void back(Activity to, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Follows a link of the DIY pages (aaa_linkparse) from the screen and starts the screen the link opens. */
    protected <T extends Activity> T openLink(Activity from, String link, Class<T> type) {
        aaa_linkparse.gotolinkparse(from, link);
        return next(from, type);
    }

    /** Follows a link of the DIY pages from a plain screen and starts the screen the link opens. */
    protected <T extends Activity> T openLink(String link, Class<T> type) {
        return openLink(Robolectric.buildActivity(Activity.class).setup().get(), link, type);
    }

    /** The customer's product page of the goods, loaded. */
    protected front_product_detail_ productDetail(String goodsId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), front_product_detail_.class).putExtra("goodsID", goodsId);
        front_product_detail_ d = Robolectric.buildActivity(front_product_detail_.class, i).setup().get();
        await("product " + goodsId, () -> d.isloadcompleted);
        return d;
    }

    /** Pays in the cashier with the balance once it shows the text and the balance, and waits until it closes. */
    protected void payWithBalance(front_commonpay_ pay, String shown) {
        await("cashier", () -> texts(pay).contains(shown) && !((TextView) pay.findViewById(R.id.mybalancexx)).getText().toString().isEmpty());
        pay.findViewById(R.id.usebalance).performClick();
        await("paid", pay::isFinishing);
    }

    /** Asks the screen for an SMS code (its resend button) for the phone and returns the code the backend sent. */
    protected String requestSmsCode(Activity a, String phone) {
        a.findViewById(R.id.doresendworkxxxcc).performClick();
        await("sms code", () -> server.db.getAsJsonObject("smscodes").has(phone));
        return server.db.getAsJsonObject("smscodes").get(phone).getAsString();
    }

    /** Grants what the app asks for before it opens the camera or the gallery. */
    protected static void grantImagePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Chooses the source (CAMERA or GALLERY) in the image-source dialog shown last and answers the screen it opens (hosts
     * this machine lacks) as that screen does: with n small PNG images, camera photos as file paths, gallery picks as uris.
     */
    protected void answerWithImages(Activity asker, int source, int n) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, source, source);
        Intent request = nextIntent(asker, source == CAMERA ? MultiCameraActivity.class : GalleryActivity.class);
        ArrayList<xximage> images = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f;
            try {
                f = File.createTempFile("photo", ".png");
                f.deleteOnExit();
                try (OutputStream out = new FileOutputStream(f)) {
                    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } catch (IOException e) { throw new RuntimeException(e); }
            xximage image = new xximage(i);
            if (source == CAMERA) image.imagePath = f.getPath(); else image.uri = Uri.fromFile(f);
            images.add(image);
        }
        shadowOf(asker).receiveResult(request, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("BUNDLE_LIST", images));
    }

    // ---- the backend's data ----

    /** The row of the backend table with this id (null when there is none). */
    protected JsonObject rowWithId(String table, int id) {
        for (JsonElement e : server.db.getAsJsonArray(table))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    protected JsonObject order(int id) { return rowWithId("orders", id); }

    /** Whether a row of the backend table has all these field values: field, value, field, value ... */
    protected boolean hasRow(String table, Object... fieldValues) {
        if (!server.db.has(table)) return false;
        for (JsonElement e : server.db.getAsJsonArray(table)) {
            boolean all = true;
            for (int i = 0; i < fieldValues.length; i += 2)
                all &= String.valueOf(fieldValues[i + 1]).equals(ShopServer.str(e.getAsJsonObject(), (String) fieldValues[i]));
            if (all) return true;
        }
        return false;
    }

    /** The backend offers version 1.3.2 (132), newer than the app's. */
    protected void offerAppUpdate() {
        server.db.getAsJsonObject("appversion").addProperty("version", 132);
        server.db.getAsJsonObject("appversion").addProperty("versionname", "1.3.2");
    }

    // ---- screens ----

    /** What the dialog shown last says ("" when none is showing). */
    protected static String dialogText() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Every shown text of a view tree, for assertions and printing. */
    protected static String texts(View v) {
        StringBuilder b = new StringBuilder();
        for (View t : shownViews(v, x -> x instanceof TextView && ((TextView) x).getText().length() > 0))
            b.append(((TextView) t).getText()).append(" | ");
        return b.toString();
    }

    /** Every shown text of the activity's screen. */
    protected static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The shown views of the tree that match, depth first. */
    protected static List<View> shownViews(View root, Predicate<View> matches) {
        List<View> found = new ArrayList<>();
        collect(root, matches, found);
        return found;
    }

    private static void collect(View v, Predicate<View> matches, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (matches.test(v)) found.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), matches, found);
    }

    /** The first shown view of the type (null when there is none). */
    protected static <T extends View> T findView(View root, Class<T> type) {
        List<View> found = shownViews(root, type::isInstance);
        return found.isEmpty() ? null : type.cast(found.get(0));
    }

    /** The first shown TextView whose text is exactly this one (null when there is none). */
    protected static TextView findText(View root, String text) {
        return findText(root, s -> s.equals(text));
    }

    /** The first shown TextView whose text ends with this one (null when there is none). */
    protected static TextView findTextEndingWith(View root, String end) {
        return findText(root, s -> s.endsWith(end));
    }

    private static TextView findText(View root, Predicate<String> matches) {
        List<View> found = shownViews(root, v -> v instanceof TextView && matches.test(((TextView) v).getText().toString()));
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    /** Taps the shown text, or the nearest view around it that takes taps, once the screen has settled. */
    protected static void tap(View root, String text) {
        idle();
        View v = findText(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    protected static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** The list row (a child of an AdapterView) that shows exactly the text, once the screen has settled. */
    protected static View listRow(View root, String text) {
        idle();
        return rowAround(findText(root, text), root, text);
    }

    protected static View listRow(Activity a, String text) {
        return listRow(a.getWindow().getDecorView(), text);
    }

    /** The list row (a child of an AdapterView) with a shown text that ends with this one, once the screen has settled. */
    protected static View listRowEndingWith(View root, String end) {
        idle();
        return rowAround(findTextEndingWith(root, end), root, end);
    }

    private static View rowAround(View shown, View root, String text) {
        assertNotNull("no row with " + text + " in " + texts(root), shown);
        while (!(shown.getParent() instanceof AdapterView)) shown = (View) shown.getParent();
        return shown;
    }

    /** The view with this id nearest around the shown text (in the row or group that holds both). */
    protected static View viewNearText(View root, String text, int id) {
        View v = findText(root, text);
        assertNotNull("no " + text + " in " + texts(root), v);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** The view of the activity's fragment k (fragments in the order they were made). */
    protected static View fragmentView(FragmentActivity a, int k) {
        return a.getSupportFragmentManager().getFragments().get(k).getView();
    }

    /** Types the text into the EditText with this id. */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Drags the pull-to-refresh frame up, which at the end of its list loads the next page. */
    protected static void dragUp(View frame) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 250, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    // ---- dialogs ----

    /** Accepts the app's common dialog shown last. */
    protected static void accept() {
        ShadowDialog.getLatestDialog().findViewById(R.id.button_acceptxxxxxxxx).performClick();
    }

    /** Presses the positive button of the AlertDialog shown last (a picker, a date dialog, an update offer) and lets the app act on it. */
    protected static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Chooses in the option picker shown last (one row per column, left to right) and confirms. */
    protected static void pick(int... rows) {
        List<View> columns = shownViews(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        for (int i = 0; i < rows.length; i++) ((ListView) columns.get(i)).performItemClick(null, rows[i], rows[i]);
        confirmDialog();
    }
}
