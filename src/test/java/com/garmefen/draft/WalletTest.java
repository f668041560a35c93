/*
 * Exercises the wallet reached as a user reaches it: launcher, mine page, its setting dialog, the
 * D-coin entry, then a WalletActivity built from the intent that entry started. A new phone's
 * account starts with 100 D-coins and 20 gold, and every asserted number follows from that plus
 * the rules checked here: one gold buys five D-coins, and one ad view pays five D-coins, five
 * views a day. Pay tests go from RechargeDialog to WaitingRechargeResultDialog, which polls the
 * order on a java.util.Timer thread. timers and thrownWhile watch that thread and the worker
 * threads. Other tests reuse text, started, call and openWallet.
 */
package com.garmefen.draft;

import static com.garmefen.draft.LoginAccountTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmefen.draft.activity.MainActivity;
import com.garmefen.draft.activity.WalletActivity;
import com.garmefen.draft.classes.bean.MemberLevel;
import com.garmefen.draft.config.Global;
import com.garmefen.draft.fragment.dialog.MineSettingDialog;
import com.garmefen.draft.fragment.dialog.Pay.InsufficientBalanceDialog;
import com.garmefen.draft.fragment.dialog.Pay.RechargeDialog;
import com.garmefen.draft.fragment.dialog.Pay.WaitingRechargeResultDialog;
import com.garmefen.draft.widget.IconTitleOption;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/** The wallet: balances, gold to D-coins, rewarded ads, recharge with the waiting dialog, records. */
public class WalletTest extends AppTest {

    @Test
    public void drawerOpensTheWalletWhereGoldBecomesDCoins() throws Exception {
        saveLogin(newPhone());
        WalletActivity wallet = openWallet();
        TextView dcoin = view(wallet, R.id.balance_coin_d_text), gold = view(wallet, R.id.balance_coin_gold_text);
        // Waiting on the D-coin text also means the gold text has loaded, since one reply fills
        // both.
        waitUntil("the balances", () -> text(dcoin).equals("100"));
        assertEquals("20", text(gold));

        EditText input = view(wallet, R.id.gold_coin_input);
        TextView exchange = view(wallet, R.id.exchange_btn);
        // The preview updates as the input changes: 3 gold × 5 = 15 D-coins, before any request is
        // sent.
        input.setText("3");
        assertEquals("15", text(view(wallet, R.id.d_coin_exchange)));
        exchange.performClick();
        // After the server's reply: D-coins 100 + 15 = 115 and gold 20 − 3 = 17.
        waitUntil("the new balances", () -> text(dcoin).equals("115"));
        assertEquals("17", text(gold));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeNeedsAnAmountTheGoldCovers() throws Exception {
        saveLogin(newPhone());
        WalletActivity wallet = openWallet();
        EditText input = view(wallet, R.id.gold_coin_input);
        TextView exchange = view(wallet, R.id.exchange_btn);
        // The button follows whether the input holds an amount. Empty input disables it again and
        // previews 0.
        assertFalse(exchange.isEnabled());
        input.setText("7");
        assertTrue(exchange.isEnabled());
        input.setText("");
        assertEquals("0", text(view(wallet, R.id.d_coin_exchange)));
        assertFalse(exchange.isEnabled());

        // 30 exceeds the 20 gold, yet the button is enabled. The refusal comes from the server's
        // reply.
        input.setText("30");
        exchange.performClick();
        waitUntil("the server's refusal", () -> "金币余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused exchange keeps the typed amount, and the server's wallet still holds all 20
        // gold.
        assertEquals("30", input.getText().toString());
        assertTrue(call("GET", "/api/wallet/get").contains("\"goldCoin\":20"));
    }

    @Test
    public void rewardedAdsPayUntilTheDailyMaximum() throws Exception {
        saveLogin(newPhone());
        WalletActivity wallet = openWallet();
        IconTitleOption ad = view(wallet, R.id.watch_ad);
        TextView dcoin = view(wallet, R.id.balance_coin_d_text);
        // The subtitle shows views used out of the daily five, starting at zero.
        waitUntil("today's views", () -> text(ad.requireSubtitle()).equals("今日0/5次"));
        for (int n = 1; n <= 5; n++) {
            assertTrue(ad.requireBtn().isEnabled());
            ad.requireBtn().performClick();
            // View n must show n/5 and a balance of 100 + 5n. The third view, for example, expects
            // 3/5 and 115.
            String views = "今日" + n + "/5次", balance = String.valueOf(100 + 5 * n);
            waitUntil("view " + n, () -> text(ad.requireSubtitle()).equals(views) && text(dcoin).equals(balance));
            runFor(1100); // the button takes one tap a second
        }
        // After the fifth view the button stays disabled.
        assertFalse(ad.requireBtn().isEnabled());
        assertEquals("观看完成，奖励已发放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargesWaitForTheUnpaidOrder() throws Exception {
        saveLogin(newPhone());
        WalletActivity wallet = openWallet();
        TabLayout pages = wallet.findViewById(R.id.mine_balance).findViewById(R.id.tab_layout);
        // Tab index 1 is the recharge page, whose views are created only after selection.
        pages.getTabAt(1).select();
        waitUntil("the recharge page", () -> view(wallet, R.id.recharge_now) != null);
        TextView rechargeNow = view(wallet, R.id.recharge_now);
        assertEquals("立即充值 ¥98", text(rechargeNow));
        // Choosing Alipay leaves the order unpaid, so the waiting dialog opens and stays pending.
        view(wallet, R.id.alipay_way).performClick();
        rechargeNow.performClick();
        closeAfterPolling(wallet);

        // The D-coin recharge dialog, as the download and drawing screens open it.
        RechargeDialog.newInstance(MemberLevel.NONE, RechargeDialog.PaymentPurpose.DCOIN)
                .show(wallet.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        RechargeDialog recharge = find(wallet, RechargeDialog.class);
        TextView confirm = recharge.requireView().findViewById(R.id.confirm);
        assertEquals("立即购买 ¥98", text(confirm));
        recharge.requireView().findViewById(R.id.ali_pay_way).performClick();
        confirm.performClick();
        closeAfterPolling(wallet);
        // Closing the waiting dialog also leaves no RechargeDialog behind.
        assertNull(find(wallet, RechargeDialog.class));
    }

    /** Alipay pays nothing here; the order stays unpaid (state 0), so the dialog keeps waiting. */
    private static void closeAfterPolling(FragmentActivity activity) {
        // The dialog appears only after the order reply, so the test waits for it before taking
        // it.
        waitUntil("the waiting dialog", () -> find(activity, WaitingRechargeResultDialog.class) != null);
        WaitingRechargeResultDialog waiting = find(activity, WaitingRechargeResultDialog.class);
        runFor(3500); // polls at 1 s and 3 s
        // After two unpaid replies the dialog still shows pending and not fail.
        assertTrue(waiting.requireView().findViewById(R.id.pending).isShown());
        assertFalse(waiting.requireView().findViewById(R.id.fail).isShown());
        waiting.requireView().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(activity, WaitingRechargeResultDialog.class));
    }

    @Test
    public void recordsInThreeKindsPageByPage() throws Exception {
        saveLogin(newPhone());
        // Twenty exchanges make 21 D-coin recharge records (with the new-user gift) and 20 gold spendings.
        for (int i = 0; i < 20; i++) call("POST", "/api/charge/goldCoinToDCoin?goldCoin=1");
        WalletActivity wallet = openWallet();
        ((TabLayout) view(wallet, R.id.tab_layout)).getTabAt(1).select();
        RecyclerView list = view(wallet, R.id.content_container);
        // The first page holds 20 records, newest first, so the last exchange's five D-coins lead.
        waitUntil("the first page", () -> records(list).split("\n").length == 20);
        assertTrue(records(list).startsWith("+5D币"));
        // A scroll far past the end reaches the bottom and makes the list fetch the next page.
        // That page adds the 21st record, the 100 D-coin gift.
        list.smoothScrollBy(0, 100_000);
        waitUntil("the second page", () -> records(list).split("\n").length == 21);
        assertTrue(records(list).endsWith("+100D币"));

        view(wallet, R.id.record_gold_coin).performClick();
        // The only gold recharge is the starting 20 gold.
        waitUntil("gold recharges", () -> records(list).equals("+20金币"));
        view(wallet, R.id.type_clickable).performClick();
        // option_2 in the type menu selects spendings: twenty 1-gold exchanges, the first page
        // holding 20.
        view(wallet, R.id.option_2).performClick();
        waitUntil("gold spendings", () -> records(list).split("\n").length == 20);
        assertEquals("消费记录", text(view(wallet, R.id.selected_option)));
        assertTrue(records(list).startsWith("-1金币"));

        view(wallet, R.id.record_income).performClick();
        assertEquals("获取记录", text(view(wallet, R.id.selected_option)));
        // The test waits a second and expects the income kind to list nothing.
        runFor(1000);
        assertEquals("", records(list));
    }

    @Test
    public void payScreensComeBackWhenTheWalletIsRecreated() throws Exception {
        saveLogin(newPhone());
        ActivityController<WalletActivity> controller = walletController();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        // Four dialogs shown under distinct tags, so each can be looked up by its tag after
        // re-creation.
        RechargeDialog.newInstance(MemberLevel.NONE, RechargeDialog.PaymentPurpose.DCOIN).show(fm, "dcoin");
        RechargeDialog.newInstance(MemberLevel.SILVER, RechargeDialog.PaymentPurpose.RENEWAL_MEMBER).show(fm, "renewal");
        InsufficientBalanceDialog.newInstance(InsufficientBalanceDialog.PACKAGE).show(fm, "package");
        WaitingRechargeResultDialog.newInstance("D0").show(fm, "waiting");
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment manager re-creates the dialogs from saved state, so each must rebuild its
        // view from its saved arguments: the D-coin price, the renewal group for a renewal
        // purpose, the package title and the pending state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        WalletActivity wallet = controller.get();
        FragmentManager again = wallet.getSupportFragmentManager();
        waitUntil("the balances", () -> text(view(wallet, R.id.balance_coin_d_text)).equals("100"));
        View dcoin = ((DialogFragment) again.findFragmentByTag("dcoin")).requireView();
        assertEquals("立即购买 ¥98", text(dcoin.findViewById(R.id.confirm)));
        View renewal = ((DialogFragment) again.findFragmentByTag("renewal")).requireView();
        assertTrue(renewal.findViewById(R.id.renewal_group).isShown());
        View used = ((DialogFragment) again.findFragmentByTag("package")).requireView();
        assertEquals(wallet.getString(R.string.d_coin_package_over), text(used.findViewById(R.id.title)));
        assertTrue(((DialogFragment) again.findFragmentByTag("waiting")).requireView().findViewById(R.id.pending).isShown());
    }

    @Test
    public void theWaitingDialogClosedByBackStopsPolling() throws Exception {
        saveLogin(newPhone());
        WalletActivity wallet = openWallet();
        // A snapshot taken before the dialog opens, so the difference afterwards is only the
        // threads the dialog started.
        Set<Thread> before = timers();
        WaitingRechargeResultDialog.newInstance("D0").show(wallet.getSupportFragmentManager(), null);
        WaitingRechargeResultDialog waiting = LoginAccountTest.waitFor(wallet, WaitingRechargeResultDialog.class);
        Set<Thread> polling = timers();
        polling.removeAll(before);
        // Exactly one new Timer thread means the dialog polls on a single timer.
        assertEquals(1, polling.size());
        waiting.requireDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(wallet, WaitingRechargeResultDialog.class));
        runFor(1000);
        // Once the back press dismisses the dialog, its timer thread ends within a second.
        assertFalse(polling.iterator().next().isAlive());
    }

    /** The live threads of java.util.Timer, the waiting dialog's poller among them. */
    private static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<>();
        // java.util.Timer names its threads "Timer-" followed by a number unless given a name. Any
        // other thread with that prefix would be counted too.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("Timer-")) timers.add(t);
        return timers;
    }

    @Test
    public void aPayReplyWhileTheWalletIsStoppedStillOpensTheWaitingDialog() throws Exception {
        saveLogin(newPhone());
        ActivityController<WalletActivity> controller = walletController();
        WalletActivity wallet = controller.get();
        RechargeDialog.newInstance(MemberLevel.NONE, RechargeDialog.PaymentPurpose.DCOIN)
                .show(wallet.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        View recharge = find(wallet, RechargeDialog.class).requireView();
        recharge.findViewById(R.id.ali_pay_way).performClick();
        recharge.findViewById(R.id.confirm).performClick();
        controller.pause().stop(); // the payment app is in front
        // The order reply arrives while the wallet is stopped, and the waiting dialog must still
        // be added then, before the wallet resumes.
        waitUntil("the waiting dialog", () -> find(wallet, WaitingRechargeResultDialog.class) != null);
        controller.start().resume();
        closeAfterPolling(wallet);
        assertNull(find(wallet, RechargeDialog.class));
    }

    @Test
    public void closingTheRechargeBeforeTheOrderReplyCrashesNothing() throws Exception {
        saveLogin(newPhone());
        WalletActivity wallet = openWallet();
        // "[]" is an empty list's toString: nothing was thrown on other threads.
        assertEquals("[]", thrownWhile(() -> {
            RechargeDialog.newInstance(MemberLevel.NONE, RechargeDialog.PaymentPurpose.DCOIN)
                    .showNow(wallet.getSupportFragmentManager(), null);
            RechargeDialog recharge = find(wallet, RechargeDialog.class);
            recharge.requireView().findViewById(R.id.confirm).performClick();
            // The dialog closes right after confirming, so the order reply arrives with no dialog
            // left to receive it.
            recharge.requireView().findViewById(R.id.close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }).toString());
    }

    /** What other threads (OkHttp's, the pay threads) threw while the body ran and a second after. */
    static List<Throwable> thrownWhile(Runnable body) {
        // Handlers run on the failing threads while the test thread later reads the list, hence a
        // concurrent list.
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Only the default handler is replaced, so a thread with its own handler is not recorded.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        try {
            body.run();
            // Replies can arrive after the body ends, so the handler stays installed 1.5 s longer.
            runFor(1500);
        } finally {
            // Restored in finally, so a failing body doesn't leave the recording handler behind
            // for later tests.
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        return thrown;
    }

    /** The amounts of the records on screen, one a line. */
    private static String records(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // getChildCount counts only the item views laid out on screen, not every adapter item, so
        // the text covers what is visible.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup group = list.getChildAt(i).findViewById(R.id.record_group);
            // Each item view groups several records in its record_group, and every record adds one
            // line with its count text.
            for (int k = 0; k < group.getChildCount(); k++) {
                if (out.length() > 0) out.append('\n');
                out.append(text(group.getChildAt(k).findViewById(R.id.count)));
            }
        }
        return out.toString();
    }

    /** From the launcher to the mine page, its drawer and the drawer's wallet entry. */
    static WalletActivity openWallet() {
        return walletController().get();
    }

    static ActivityController<WalletActivity> walletController() {
        MainActivity main = launch();
        // The login must be restored first, or the mine page would show its logged-out content
        // instead of the setting button.
        waitUntil("the restored login", () -> Global.account.isLogin());
        view(main, R.id.nav_bar_mine).performClick();
        waitUntil("the mine page", () -> view(main, R.id.setting) != null);
        view(main, R.id.setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(main, MineSettingDialog.class).requireView().findViewById(R.id.d_coin_balance).performClick();
        Intent intent = started(WalletActivity.class);
        // Robolectric only records started intents and doesn't create their activities, so the
        // wallet is built here from the recorded intent.
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return wallet;
    }

    /** The next activity of that class that was started (the notice page comes first). */
    static Intent started(Class<?> cls) {
        // Intents without a component never match.
        return started(i -> i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()));
    }

    static Intent started(Predicate<Intent> which) {
        Intent next;
        do {
            // Each call consumes one recorded intent, so non-matching ones are discarded. The
            // result is null once none remain.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !which.test(next));
        return next;
    }

    static String text(View v) {
        // Only TextView and its subclasses are accepted. Any other view fails the cast.
        return ((TextView) v).getText().toString();
    }

    /** A request of the logged-in user straight to the server, as another of their phones would send it. */
    static String call(String method, String path) throws Exception {
        // Sent with a null body.
        return FeedTest.api(method, path, null).toString();
    }
}
