/*
 * Drives MainActivity through Robolectric as a player would: tap views by id, then check texts,
 * shown drawable resources and the saved balance. Expected amounts come from the numeric string
 * resources, so they track changes to bets and payouts. Reel outcomes are forced by writing choixA
 * to choixC between the start and stop taps. Posted work runs only when a test idles the main
 * looper.
 */
package slot.game.candybars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // Robolectric resets app state for each test, so nothing is saved and every test starts at
        // 100.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private int number(int id) {
        return Integer.parseInt(activity.getString(id));
    }

    /**
     * Must match MainActivity's file and key; -1 means nothing has been saved.
     */
    private int saved() {
        return activity.getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE).getInt("cach", -1);
    }

    /** Starts the reels, sets the symbols that they stop on, and stops them. */
    private void spin(int a, int b, int c) {
        // No looper idling happens between the taps, so the running reels, which rewrite these
        // fields, cannot replace them before the stop.
        tap(R.id.butonplay);
        activity.choixA = a;
        activity.choixB = b;
        activity.choixC = c;
        tap(R.id.butonplay);
    }

    /**
     * Idles the looper after the click so that work it posts, such as the reward, runs before the
     * caller asserts.
     */
    private AlertDialog answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void firstLaunchShowsTheStartingBalanceAndTheDefaultBet() {
        assertEquals("your cach is : 100", text(R.id.yourcach));
        assertEquals("BET: " + activity.getString(R.string.parisdefaut), text(R.id.betbet));
    }

    @Test
    public void playRunsTheReelsUntilTheNextTap() {
        tap(R.id.butonplay);
        assertEquals(R.drawable.dstop, shown(R.id.butonplay));
        // After 100 ms a symbol is drawn; the check assumes consecutive jeton ids, so symbol 3
        // shows jeton1 + 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(R.drawable.jeton1 + activity.choixA - 1, shown(R.id.img1));
        assertEquals(R.drawable.jeton1 + activity.choixC - 1, shown(R.id.img3));
        tap(R.id.butonplay);
        assertEquals(R.drawable.dspin, shown(R.id.butonplay));
        // Another second must leave the first reel as it was, proving that no reel task outlives
        // the stop.
        int stopped = shown(R.id.img1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(stopped, shown(R.id.img1));
    }

    @Test
    public void closingTheScreenWhileTheReelsRunStopsThem() {
        var screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().findViewById(R.id.butonplay).performClick();
        // choixA is zeroed after destroy; a reel task still scheduled would rewrite it during the
        // idle below, so 0 proves none is.
        screen.pause().stop().destroy().get().choixA = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, screen.get().choixA);
    }

    @Test
    public void stopPaysTriplesAndPairsByTheirSymbolAndLosesTheBetOtherwise() {
        int bet = number(R.string.parisdefaut);
        // {2, 5, 2} pairs the outer symbols and {1, 4, 4} the last two; {1, 2, 3} matches nothing.
        int[][] reels = {{3, 3, 3}, {2, 5, 2}, {1, 4, 4}, {1, 2, 3}};
        int[] gains = {number(R.string.tripleidenticalsymbols3) * bet, number(R.string.doubleidenticalsymbols2) * bet,
                number(R.string.doubleidenticalsymbols4) * bet, 0};
        int balance = 100;
        for (int i = 0; i < reels.length; i++) {
            spin(reels[i][0], reels[i][1], reels[i][2]);
            // A win adds the gain without taking the bet: with bet 2 and factor 20, 100 becomes
            // 140; a loss makes it 98.
            balance += gains[i] > 0 ? gains[i] : -bet;
            assertEquals("your cach is : " + balance, text(R.id.yourcach));
            assertEquals("WIN:" + gains[i], text(R.id.lastbet));
            assertEquals(balance, saved());
        }
    }

    @Test
    public void betMovesByOneAndNeverBelowOne() {
        int bet = number(R.string.parisdefaut);
        tap(R.id.plus);
        assertEquals("BET: " + (bet + 1), text(R.id.betbet));
        // bet + 1 taps from bet + 1 would reach 0 without a floor; with a default of 5, six taps
        // stop at 1.
        for (int i = 0; i <= bet; i++) {
            tap(R.id.moin);
        }
        assertEquals("BET: 1", text(R.id.betbet));
    }

    @Test
    public void betAboveTheBalanceOffersTheVideoWhoseRewardLetsPlaySpin() {
        // Taps 101 - default times, leaving a bet of 101, above the balance of 100.
        for (int bet = number(R.string.parisdefaut); bet <= 100; bet++) {
            tap(R.id.plus);
        }
        tap(R.id.butonplay);
        assertEquals(R.drawable.dspin, shown(R.id.butonplay));
        assertEquals("your cach is : 100", text(R.id.yourcach));
        AlertDialog dialog = answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("You don't have enough coins ?", shadowOf(dialog).getTitle());
        // RewardedAd.show grants 10 at once, so 110 covers the 101 bet and the next tap starts the
        // reels.
        assertEquals("your cach is : 110", text(R.id.yourcach));
        tap(R.id.butonplay);
        assertEquals(R.drawable.dstop, shown(R.id.butonplay));
    }

    @Test
    public void moreCoinsYesAddsTheRewardAndNoLeavesTheBalance() {
        tap(R.id.morecoin);
        AlertDialog dialog = answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Do you want to watch a video to get 10 coins", shadowOf(dialog).getMessage());
        assertEquals("your cach is : 100", text(R.id.yourcach));
        tap(R.id.morecoin);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("your cach is : 110", text(R.id.yourcach));
        assertEquals(110, saved());
    }

    @Test
    public void everyFifthSettledSpinShowsTheInterstitial() {
        for (int spins = 1; spins <= 10; spins++) {
            spin(1, 2, 3);
            // Each InterstitialAd.show makes one Toast; by integer division there is none for
            // spins 1–4, one for 5–9 and two at 10, losses included.
            assertEquals(spins / 5, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void nextLaunchShowsTheSavedBalance() {
        spin(1, 2, 3);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("your cach is : " + (100 - number(R.string.parisdefaut)), text(R.id.yourcach));
    }

    @Test
    public void payTableShowsEachSymbolsPayoutsAndClosesBackToTheGame() {
        tap(R.id.bpaytable);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(paytable.class.getName(), intent.getComponent().getClassName());
        paytable table = Robolectric.buildActivity(paytable.class, intent).setup().get();
        // Content view, its layout root, then the first child holding the rows; row 0 is no
        // symbol, so symbol n is child n.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) table.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        for (int symbol = 1; symbol <= 6; symbol++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(symbol);
            // Assumes consecutive pair and triple string ids in R; cell 1 shows the pair payout,
            // cell 2 the triple.
            assertEquals(table.getString(R.string.doubleidenticalsymbols1 + symbol - 1), ((TextView) row.getChildAt(1)).getText().toString());
            assertEquals(table.getString(R.string.tripleidenticalsymbols1 + symbol - 1), ((TextView) row.getChildAt(2)).getText().toString());
        }
        table.findViewById(R.id.close).performClick();
        assertTrue(table.isFinishing());
    }
}
