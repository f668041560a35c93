/*
 * Drives text-to-image through the real screens under Robolectric. A test fills DrawingInputDialog
 * on MainActivity and starts drawing, then builds DrawingOutputSingleInstanceActivity from the
 * intent the home page started. It then waits on that screen's task queue and on the image record
 * the server stored. Shared state lives in Global (the drawing module, templates, account) and in
 * the shadow application's bind-service mapping, so prepare runs before each test and the module
 * is replaced after it. Static helpers find shown fragments, move between the two activities
 * through their controllers, and read server data with the saved login.
 */
package com.garmefen.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.activity.DrawingOutputSingleInstanceActivity;
import com.garmefen.draft.activity.MainActivity;
import com.garmefen.draft.classes.DrawingParamsConfig;
import com.garmefen.draft.classes.bean.DrawingOutputItem;
import com.garmefen.draft.config.CloudEnum;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.fragment.dialog.DrawingInputDialog;
import com.garmefen.draft.fragment.dialog.LoginDialog;
import com.garmefen.draft.fragment.dialog.TemplateSelectedDialog;
import com.garmefen.draft.fragment.dialog.Pay.InsufficientBalanceDialog;
import com.garmefen.draft.fragment.dialog.Pay.RechargeDialog;
import com.garmefen.draft.module.DrawingTaskProcessModule;
import com.garmefen.draft.service.DrawingService;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Text-to-image from the home page's button: the input dialog, the output screen that the
 * implicit action opens, and the server's refusals. Each drawing takes about 8 s of real time.
 * Its helpers serve ImageToImageTest too.
 */
public class DrawingTest extends AppTest {
    /**
     * Runs before each test, so no queue from an earlier test stays in Global's module and each
     * bind reaches a real DrawingService binder.
     */
    @Before
    public void freshDrawingState() {
        prepare();
    }

    /**
     * Replacing the module after each test keeps a task a test left pending from reaching the next
     * test through Global.
     */
    @After
    public void noDrawingLeftOver() {
        Global.drawingTaskProcessModule = new DrawingTaskProcessModule();
    }

    /** A drawing module with no task, and DrawingService's binder. */
    static void prepare() {
        // Replacing the global module drops any queue and current config a previous test built.
        Global.drawingTaskProcessModule = new DrawingTaskProcessModule();
        // The phone hands DrawingInputDialog's bindService the binder DrawingService.onBind returns.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DrawingService.class),
                Robolectric.setupService(DrawingService.class).onBind(null));
    }

    @Test
    public void textToImageFromTheHomeButton() throws Exception {
        // setup() runs create, start and resume, so the home page is laid out and its views take
        // clicks.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // The dialog's template strip and its prices are read below, so the template dataset must
        // be loaded before the tap.
        waitUntil("the templates", () -> Global.templateDataset.isReady);
        main.findViewById(R.id.ready_2_drawing).performClick();
        // No login is saved in this test, so the tap opens LoginDialog first, and the input dialog
        // appears only after logging in through it.
        LoginAccountTest.logInThrough(waitFor(main, LoginDialog.class));
        View dialog = waitFor(main, DrawingInputDialog.class).getView();
        ((EditText) dialog.findViewById(R.id.keyword_input_textarea)).setText("一只猫");

        // get_all opens the all-templates sheet, where the first template of the tab named 写实 is
        // chosen and the dialog prices it at 6.
        dialog.findViewById(R.id.get_all).performClick();
        pickInAllTemplates(main, "写实", 0);
        assertEquals("6", price(dialog));
        ((RecyclerView) dialog.findViewById(R.id.model_template)).getChildAt(1).performClick();
        // The second template of the dialog's own strip lowers the price from 6 to 4.
        assertEquals("4", price(dialog));
        // Vertical ratio and the last size tab are chosen here; both are checked again after the
        // round trip back to the dialog.
        dialog.findViewById(R.id.ratio_v).performClick();
        TabLayout sizes = dialog.findViewById(R.id.tab_layout);
        sizes.selectTab(sizes.getTabAt(sizes.getTabCount() - 1));
        ((EditText) dialog.findViewById(R.id.batch_count)).setText("2");
        // A batch of 2 in HD size raises the price from 4 to 6, and switching back to default size
        // lets the advanced settings decide the rest.
        dialog.findViewById(R.id.hd_size).performClick();
        assertEquals("6", price(dialog));
        dialog.findViewById(R.id.default_size).performClick();
        ((Checkable) dialog.findViewById(R.id.senior_switch)).setChecked(true);
        // The sampler grid is filled from the server's list after the switch turns on, so it is
        // awaited until it holds four choices.
        ViewGroup samplers = dialog.findViewById(R.id.sampler_grid);
        waitUntil("the server's samplers", () -> samplers.getChildCount() == 4);
        ((SeekBar) dialog.findViewById(R.id.cfg_seekBar)).setProgress(90);
        // negative_btn_1 fills a preset negative prompt, whose first 17 characters are compared
        // with the stored image below.
        dialog.findViewById(R.id.negative_btn_1).performClick();
        // The third sampler is picked; it is checked as selected again after the return to the
        // dialog.
        samplers.getChildAt(2).performClick();
        ((SeekBar) dialog.findViewById(R.id.steps)).setProgress(45);
        // With advanced settings on, 45 steps price at 6 and 35 steps at 5, so here the step count
        // alone moves the price by one.
        assertEquals("6", price(dialog));
        ((SeekBar) dialog.findViewById(R.id.steps)).setProgress(35);
        assertEquals("5", price(dialog));
        // Starting the drawing makes the module start the output screen's implicit action, which
        // output() resolves and builds.
        dialog.findViewById(R.id.start_drawing_btn).performClick();

        ActivityController<DrawingOutputSingleInstanceActivity> output = output(home);
        DrawingOutputSingleInstanceActivity out = output.get();
        // A "/2" progress text and a shown countdown mean both batch items are queued and the
        // first is running.
        waitUntil("the progress", () -> screenText().contains("/2") && out.findViewById(R.id.countdown).isShown());
        // While a task runs, the home page's drawing button starts the output screen's action
        // again instead of opening the input dialog.
        main.findViewById(R.id.ready_2_drawing).performClick();
        assertEquals("android.intent.action.SINGLE_INSTANCE_DRAWING_OUTPUT", shadowOf(main).getNextStartedActivity().getAction());
        // Every queued item must reach SUCCESS; the background then holds a picture and the batch
        // list has two entries.
        waitUntil("both pictures", () -> out.taskProcess.getQueue().stream().allMatch(i -> i.state == DrawingOutputItem.EState.SUCCESS));
        assertNotNull(((ImageView) out.findViewById(R.id.drawing_display_loading_bg)).getDrawable());
        assertEquals(2, ((RecyclerView) out.findViewById(R.id.batch_drawing_list)).getAdapter().getItemCount());
        // No other image shares the prompt: the similar works end at once.
        waitUntil("no similar works", () -> out.findViewById(R.id.explore_complete_container).isShown());
        JSONObject drawn = call("GET", "/api/util/image/get?id=" + out.taskProcess.getQueue().get(0).imageId), param = drawn.getJSONObject("drawParam");
        // The stored record is checked field by field: the prompt, style 100002, 576x1024 from the
        // vertical last size, advanced on, hdLevel 0 from the default size, 35 steps, cfg 9.0 from
        // progress 90, the third sampler and the start of the negative preset.
        assertEquals("一只猫 100002 576x1024 true 0 35 9.0 DPM++ 2M Karras text,title,lowres", drawn.getString("keywordCn") + " "
                + drawn.getInt("styleId") + " " + drawn.getInt("width") + "x" + drawn.getInt("height") + " " + drawn.getBoolean("seniorEnabled") + " "
                + drawn.getInt("hdLevel") + " " + param.getInt("steps") + " " + param.getDouble("cfgScale") + " " + param.getString("sampler") + " "
                + param.getString("negativePrompt").substring(0, 17));

        // Publishing sends the image to review: the page shows check_pending and the server
        // reports state 4.
        out.findViewById(R.id.release).performClick();
        waitUntil("pending review", () -> out.findViewById(R.id.check_pending).isShown());
        assertEquals(4, call("GET", "/api/util/image/get?id=" + out.taskProcess.getQueue().get(0).imageId).getInt("state"));

        // Two drawings of 5 D used the daily package: the redraw asks before the wallet pays.
        int wallet = call("GET", "/api/wallet/get").getInt("amount");
        out.findViewById(R.id.redrawing).performClick();
        InsufficientBalanceDialog used = waitFor(out, InsufficientBalanceDialog.class);
        // Confirm stays disabled until both balances have come back from the server.
        waitUntil("the balances", () -> in(used, R.id.confirm).isEnabled());
        // The expected text is body_content and body_balance joined by one space, the second
        // ending in the wallet amount read just before.
        assertEquals("今日会员套餐的10 D币已用完，继续绘画将消耗D币余额 会员D币：0/10，D币余额：" + wallet,
                text(used.requireView(), R.id.body_content) + " " + text(used.requireView(), R.id.body_balance));
        in(used, R.id.confirm).performClick();
        // The paid task is a single PENDING item whose id turns positive once the server has
        // created it; the wallet then holds exactly 5 less.
        waitUntil("the paid task", () -> out.taskProcess.getQueue().get(0).state == DrawingOutputItem.EState.PENDING && out.taskProcess.getQueue().get(0).id > 0);
        assertEquals(wallet - 5, call("GET", "/api/wallet/get").getInt("amount"));
        // Stopping the batch keeps only the current item, which still finishes and re-enables
        // back_rewrite.
        out.findViewById(R.id.batch_stop_drawing).performClick();
        assertEquals(1, out.taskProcess.getQueue().size());
        waitUntil("the redrawn picture", () -> out.taskProcess.getQueue().get(0).state == DrawingOutputItem.EState.SUCCESS
                && out.findViewById(R.id.back_rewrite).isEnabled());

        // Clearing the cached samplers makes the returning dialog fetch them again, so the
        // selection must be restored onto a grid filled after the page is built.
        forgetSamplers();
        // Back in the dialog, every setting of the redrawn task comes back: prompt, batch 2, cfg
        // tooltip 9.0, vertical ratio, default size, advanced on, third sampler, 35 steps and so
        // price 5.
        View again = backToRewrite(home, output).getView();
        TabLayout sizesAgain = again.findViewById(R.id.tab_layout);
        // The size tab is restored after the dialog shows, so it is awaited rather than asserted
        // at once.
        waitUntil("the size", () -> sizesAgain.getSelectedTabPosition() == sizesAgain.getTabCount() - 1);
        assertEquals("一只猫 2 9.0", text(again, R.id.keyword_input_textarea) + " " + text(again, R.id.batch_count) + " " + text(again, R.id.cfg_seekBar_tool_tip));
        assertTrue(again.findViewById(R.id.ratio_v).isSelected());
        assertTrue(((Checkable) again.findViewById(R.id.default_size)).isChecked());
        assertTrue(((Checkable) again.findViewById(R.id.senior_switch)).isChecked());
        waitUntil("the samplers again", () -> ((ViewGroup) again.findViewById(R.id.sampler_grid)).getChildCount() == 4);
        assertTrue("the chosen sampler", ((ViewGroup) again.findViewById(R.id.sampler_grid)).getChildAt(2).isSelected());
        assertEquals(35, ((SeekBar) again.findViewById(R.id.steps)).getProgress());
        assertEquals("5", price(again));
    }

    @Test
    public void inputRulesAndTheServersRefusals() throws Exception {
        // loggedInHome leaves a logged-in user with the home page's drawing button already tapped.
        ActivityController<MainActivity> home = loggedInHome();
        MainActivity main = home.get();
        // Gold coins are turned into D coins, so the user has D coins but no gold, as the last
        // assertion of this test checks.
        call("POST", "/api/charge/goldCoinToDCoin?goldCoin=20");
        View dialog = waitFor(main, DrawingInputDialog.class).getView();
        View start = dialog.findViewById(R.id.start_drawing_btn);
        EditText prompt = dialog.findViewById(R.id.keyword_input_textarea);
        // Start is enabled only while the prompt is non-empty, and goes off again when the text is
        // cleared.
        assertFalse(start.isEnabled());
        prompt.setText("猫");
        assertTrue(start.isEnabled());
        prompt.setText("");
        assertFalse(start.isEnabled());
        EditText batch = dialog.findViewById(R.id.batch_count);
        // The batch count is clamped when the field loses focus: 25 becomes 10, so the batch below
        // has ten items.
        batch.requestFocus();
        batch.setText("25");
        batch.clearFocus();
        assertEquals("10", batch.getText().toString());

        // A blocked word: the server refuses the first task and the batch stops with its message.
        // The first tap binds DrawingService, which gets the task once it is connected.
        List<DrawingParamsConfig> told = new ArrayList<>();
        // This service only records the config it gets, so what the dialog hands over can be
        // counted: one config for the first tap.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), DrawingService.class), new DrawingService() {
                    @Override
                    public void startDrawing(DrawingParamsConfig config) {
                        told.add(config);
                    }
                }.onBind(null));
        prompt.setText("暴力，橘猫");
        // told holds one entry while the queue holds all ten items of the clamped batch.
        start.performClick();
        ActivityController<DrawingOutputSingleInstanceActivity> output = output(home);
        DrawingOutputSingleInstanceActivity out = output.get();
        assertEquals(1, told.size());
        assertEquals(10, out.taskProcess.getQueue().size());
        // After the refusal only the refused item stays, in state VIOLATION, and both a toast and
        // the screen name the blocked word.
        waitUntil("the stop", () -> out.taskProcess.getQueue().size() == 1);
        assertEquals(DrawingOutputItem.EState.VIOLATION, out.taskProcess.getQueue().get(0).state);
        assertEquals("绘图中断，描述词包含违规内容：暴力", ShadowToast.getTextOfLatestToast());
        assertTrue(screenText().contains("描述词包含违规内容：暴力"));
        // Images that share a phrase of the prompt are its similar works.
        waitUntil("the similar works", () -> out.similarPagingData.getList().size() == 4);
        // With similar works found, the footer that ends the list stays hidden, unlike in the
        // first test.
        assertFalse(out.findViewById(R.id.explore_complete_container).isShown());

        // No gold left for the gold template: the recharge dialog opens; closing it stops.
        View again = backToRewrite(home, output).getView();
        ((EditText) again.findViewById(R.id.keyword_input_textarea)).setText("金色的猫");
        // The third template of the tab named 推荐 costs 2 gold coins, which the user does not have.
        again.findViewById(R.id.get_all).performClick();
        pickInAllTemplates(main, "推荐", 2);
        assertEquals("2", text(again, R.id.gold_coin));
        // Starting again reopens the output screen: its intent goes to the same controller through
        // newIntent, as a single-instance activity receives it.
        again.findViewById(R.id.start_drawing_btn).performClick();
        Intent reopen = shadowOf(main).getNextStartedActivity();
        home.pause().stop();
        output.newIntent(reopen).restart().start().resume();
        // The recharge dialog opens on the output screen; closing it empties the queue, and the
        // gold stays at 0.
        RechargeDialog recharge = waitFor(out, RechargeDialog.class);
        in(recharge, R.id.close).performClick();
        waitUntil("the stop", () -> out.taskProcess.getQueue().isEmpty());
        assertEquals(0, call("GET", "/api/wallet/get").getInt("goldCoin"));
    }

    @Test
    public void packageUsedUpWithNoDCoinsLeftOpensTheRecharge() throws Exception {
        // The login is saved before launch, so MainActivity logs in by itself.
        saveLogin(newPhone());
        MainActivity main = launch();
        waitUntil("the login", () -> Global.account.isLogin());
        // Closed before the balance replies arrive.
        assertEquals("[]", WalletTest.thrownWhile(() -> {
            // thrownWhile returns what was thrown inside the block; "[]" means the balance replies
            // arriving after the close cause no exception.
            InsufficientBalanceDialog.newInstance(InsufficientBalanceDialog.PACKAGE).showNow(main.getSupportFragmentManager(), null);
            in(LoginAccountTest.find(main, InsufficientBalanceDialog.class), R.id.close).performClick();
            // Running the pending transactions makes the dismissal take effect inside the block.
            main.getSupportFragmentManager().executePendingTransactions();
        }).toString());

        // The whole balance goes on 4x downloads of ten images.
        for (int id = 1001; id <= 1010; id++) {
            // Each pass asks for a 4x download task, then pays for that task with the image's id;
            // ten passes bring the wallet to 0.
            JSONObject task = FeedTest.api("GET", "/api/util/image/download/4xhd?id=" + id, null).getJSONArray("data").getJSONObject(0);
            FeedTest.api("POST", "/api/util/image/downloadPay", "{\"downloadTaskIds\":[" + task.getInt("downloadTaskId") + "],\"imageIds\":[" + id + "]}");
        }
        assertEquals(0, call("GET", "/api/wallet/get").getInt("amount"));
        // With both package and wallet empty, the confirm button reads 立即充值 and opens
        // RechargeDialog instead of going on to draw.
        InsufficientBalanceDialog.newInstance(InsufficientBalanceDialog.PACKAGE).show(main.getSupportFragmentManager(), null);
        InsufficientBalanceDialog used = waitFor(main, InsufficientBalanceDialog.class);
        waitUntil("the balances", () -> in(used, R.id.confirm).isEnabled());
        assertEquals("立即充值", text(used.requireView(), R.id.confirm));
        in(used, R.id.confirm).performClick();
        waitFor(main, RechargeDialog.class);
    }

    /** A fresh user, logged in at start, who has tapped the home page's drawing button. */
    static ActivityController<MainActivity> loggedInHome() throws Exception {
        // Both the login and the templates are awaited before the tap, so the tap opens the input
        // dialog with no login prompt.
        saveLogin(newPhone());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the login and the templates", () -> Global.account.isLogin() && Global.templateDataset.isReady);
        home.get().findViewById(R.id.ready_2_drawing).performClick();
        return home;
    }

    /** "Back to rewrite" moves the output screen back, and the home page comes to the front. */
    static DrawingInputDialog backToRewrite(ActivityController<MainActivity> home,
                                                    ActivityController<DrawingOutputSingleInstanceActivity> output) {
        // The controllers move the output screen to the back and the home page to the front by
        // hand; Robolectric changes no lifecycle on its own.
        output.get().findViewById(R.id.back_rewrite).performClick();
        output.pause().stop();
        home.restart().start().resume();
        DrawingInputDialog dialog = waitFor(home.get(), DrawingInputDialog.class);
        // Idling the main looper runs work the dialog posted when shown, before the caller reads
        // its views.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Opens the output screen as the phone does for the implicit action the module starts. */
    static ActivityController<DrawingOutputSingleInstanceActivity> output(ActivityController<MainActivity> home) {
        // Idling first lets the module's start request reach the shadow's list of started
        // activities.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        // The intent carries only an action, so the package manager must resolve it to the output
        // activity through the manifest's filter.
        assertEquals(DrawingOutputSingleInstanceActivity.class.getName(),
                home.get().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The home page is stopped before the output screen is built, as a phone does when a new
        // screen covers it.
        home.pause().stop();
        return Robolectric.buildActivity(DrawingOutputSingleInstanceActivity.class, intent).setup();
    }

    /** In the "all templates" sheet: the tab by name, the template at a position, confirm. */
    private static void pickInAllTemplates(MainActivity main, String tab, int position) {
        TemplateSelectedDialog all = waitFor(main, TemplateSelectedDialog.class);
        TabLayout tabs = in(all, R.id.tab_layout);
        // Every tab whose text equals the name is selected; the wait then needs a resumed child
        // page with more than position items.
        for (int i = 0; i < tabs.getTabCount(); i++) if (tab.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        waitUntil("the tab's templates", () -> all.getChildFragmentManager().getFragments().stream().anyMatch(f ->
                f.isResumed() && ((RecyclerView) f.getView().findViewById(R.id.container)).getChildCount() > position));
        // Only resumed pages get the click, so pages of other tabs kept by the sheet stay
        // untouched.
        for (Fragment f : all.getChildFragmentManager().getFragments()) {
            if (f.isResumed()) ((RecyclerView) f.getView().findViewById(R.id.container)).getChildAt(position).performClick();
        }
        in(all, R.id.confirm).performClick();
    }

    static <T extends Fragment> T waitFor(FragmentActivity activity, Class<T> cls) {
        // Keeps the last matching fragment whose view exists, so a dialog shown again after an
        // earlier one of the same class is the one returned.
        Supplier<T> shown = () -> activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> cls.isInstance(f) && f.getView() != null).map(cls::cast).reduce((a, b) -> b).orElse(null);
        waitUntil(cls.getSimpleName(), () -> shown.get() != null);
        return shown.get();
    }

    /** The sampler list as a fresh start has it: not fetched yet, so it comes after the page is built. */
    static void forgetSamplers() throws Exception {
        // The private static field is set to null through reflection; a static field takes null as
        // its target object.
        Field samplers = CloudEnum.class.getDeclaredField("samplers");
        samplers.setAccessible(true);
        samplers.set(null, null);
    }

    /**
     * The generic return lets callers assign the view to its own type without a cast; a wrong type
     * fails with ClassCastException at the caller.
     */
    static <T extends View> T in(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The D-coin price the dialog shows. */
    private static String price(View dialog) {
        // Returns "" when the D-coin container is not shown, so a hidden price never equals a
        // number.
        return dialog.findViewById(R.id.d_coin_container).isShown() ? text(dialog, R.id.d_coin) : "";
    }

    /** The server's data for a call made with the app's saved login. */
    static JSONObject call(String method, String path) throws Exception {
        // optJSONObject yields null rather than throwing when the reply has no data object.
        return FeedTest.api(method, path, null).optJSONObject("data");
    }
}
