/*
 * Runs a three-reel slot game whose balance persists in private preferences between launches. A
 * first tap on the play button posts the roulette runnable, which redraws three random symbols
 * every 100 ms. A second tap removes the runnable and passes the final symbols to zidl3aka, which
 * applies the win or loss and saves the balance. The dialog from showmsg leads to showreward,
 * which credits the rewarded ad's amount, and every fifth scored spin shows a preloaded
 * interstitial. Both ad slots are filled asynchronously by loadinter and loadRewardedAd and stay
 * null until a load succeeds.
 */
package slot.game.candybars;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Created during construction on the main thread, so the roulette runnable and its view
     * updates run on the UI thread.
     */
    Handler handler = new Handler();
    private TextView lemessage, unbet, lastbet;
    private ImageButton butplay, butearn, butavant, butapres, butpaytable;
    private ImageView photo1, photo2, photo3;
    /**
     * True between the start tap and the stop tap; it decides whether the next play tap starts the
     * reels or scores them.
     */
    private boolean spining;
    /**
     * choixA to choixC hold each reel's last drawn symbol, from 1 to 6; argent is the balance,
     * paris the bet, gain the last payout.
     */
    int paris,gain,argent,choixA,choixB,choixC;
    private AdView mAdView;
    SharedPreferences sharedpref;
    SharedPreferences.Editor editeur;
    private  InterstitialAd mInterstitialAd;
    /**
     * Counts scored spins, not taps, and goes back to zero on reaching five.
     */
    private int numofclic=0;
    private RewardedAd mRewardedAd;
    int choixdefini;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        lemessage = findViewById(R.id.yourcach);
        butplay = findViewById(R.id.butonplay);
        photo1 = findViewById(R.id.img1);
        photo2 = findViewById(R.id.img2);
        photo3 = findViewById(R.id.img3);
        butavant = findViewById(R.id.moin);
        butapres = findViewById(R.id.plus);
        butpaytable = findViewById(R.id.bpaytable);
        unbet = findViewById(R.id.betbet);
        butearn = findViewById(R.id.morecoin);
        lastbet=findViewById(R.id.lastbet);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Both ads are requested up front so one may already be loaded by the fifth spin or the
        // first reward dialog.
        loadinter();
        loadRewardedAd();
        sharedpref = getSharedPreferences("PREFS_NAME", Context.MODE_PRIVATE);
        editeur = sharedpref.edit();
        // With no "cach" key yet stored, the balance starts at 100.
        argent = sharedpref.getInt("cach", 100);
        // The bet is not stored, so each launch resets it to this string resource, which must
        // parse as an integer or startup throws NumberFormatException.
        paris= Integer.parseInt(getString(R.string.parisdefaut));
        lemessage.setText("your cach is : " + argent);
        unbet.setText("BET: "+ paris);
        butearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showmsg();
            }
        });
        butplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check also runs on a stop tap: raising the bet above the balance while the
                // reels turn opens the dialog and leaves them turning.
                if(paris>argent){
                    showmsg();
                }
                else {
                    if (spining) {
                        // Removing the pending callback freezes the reels on the last drawn
                        // symbols, which are the ones scored below.
                        handler.removeCallbacks(roulette);
                        if (choixA == choixB && choixB == choixC) {
                            // On a win the bet goes in as val only, so the balance gains
                            // multiplier times bet and the stake is not deducted.
                            zidl3aka(paris,0,0);
                        } else {
                            // Pairs are tested in this order: A matching B or C pays on A's symbol
                            // (choix 2), and only B matching C pays on B's symbol (choix 3). For
                            // example, reels 3,5,3 give choix 2 on symbol 3.
                            if (choixA == choixB || choixA == choixC) {
                                zidl3aka(paris,0,2);
                            } else if (choixB == choixC) {
                                zidl3aka(paris,0,3);
                            }else{
                                // A loss passes zero as val and the bet as valneg, so the payout
                                // is zero and the bet is subtracted.
                                zidl3aka(0,paris,0);
                            }
                        }
                        butplay.setImageResource(R.drawable.dspin);
                        spining = false;
                    } else {
                        handler.post(roulette);
                        // The balance text is hidden while the reels spin; zidl3aka writes it back
                        // on stop.
                        lemessage.setText(""); butplay.setImageResource(R.drawable.dstop);
                        spining = true;
                    }
                }

            }
        });
        butavant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bestfonction(-1);
            }
        });
        butapres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bestfonction(1);
            }
        });
        butpaytable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this,paytable.class));
            }
        });
    }

    /**
     * Moves the bet by one step. The floor is 1 and there is no ceiling here; the play handler
     * compares the bet with the balance.
     */
    public void bestfonction(int unvaleur){

            paris=paris+unvaleur;
            if(paris<1){
                paris=1;
            }
            unbet.setText("BET: "+ paris);

        }
    private Runnable roulette = new Runnable() {
        @Override
        public void run() {
            // nextInt(6)+1 yields 1 to 6, matching the drawables jeton1 to jeton6 that are
            // resolved by name below.
            choixA = new Random().nextInt(6) + 1;
            choixB = new Random().nextInt(6) + 1;
            choixC= new Random().nextInt(6) + 1;
            // getIdentifier looks each drawable up by name on every 100 ms tick.
            photo1.setImageResource(getResources().getIdentifier("jeton" + choixA, "drawable", getApplicationContext().getPackageName()));
            photo2.setImageResource(getResources().getIdentifier("jeton" + choixB, "drawable", getApplicationContext().getPackageName()));
            photo3.setImageResource(getResources().getIdentifier("jeton" + choixC, "drawable", getApplicationContext().getPackageName()));
            // The runnable reschedules itself every 100 ms until the stop tap or onDestroy
            // removes it.
            handler.postDelayed(this, 100);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-rescheduling runnable so it does not keep posting after the activity is
        // destroyed.
        handler.removeCallbacks(roulette);
    }

    /**
     * Scores a stopped spin. val is the bet on a win and 0 on a loss, and valneg is the bet on a
     * loss and 0 on a win. choix picks the rule: 0 for triple, 2 or 3 for a pair.
     */
    public void zidl3aka(int val,int valneg,int choix) {
         // Default for choix 0, where all three reels agree, so B's symbol stands for them. A loss
         // takes this path too, but its multiplier is then multiplied by a val of 0.
         choixdefini=choixB;
         String type="tripleidenticalsymbols";
        if (choix==2) {
            choixdefini=choixA;
            type="doubleidenticalsymbols";
        }

       if (choix==3){
           choixdefini=choixB;
           type="doubleidenticalsymbols";
       }

           // The multiplier is the string resource named type plus symbol, parsed as an integer
           // and multiplied by val. For example, a pair of 3s with bet 2 reads
           // doubleidenticalsymbols3 and gains that multiplier times 2.
           gain=Integer.parseInt(getResources().getString( getResources().getIdentifier(type+choixdefini,  "string", getPackageName())))*val;
        argent=argent+gain;
        argent=argent-valneg;
        // apply saves the balance asynchronously without blocking the UI thread.
        editeur.putInt("cach", argent);
        editeur.apply();
        lemessage.setText("your cach is : " + argent);
        lastbet.setText("WIN:"+gain);

        // Every scored spin counts, win or loss.
        numofclic=numofclic+1;
        if(val==-2){
            Toast.makeText(this, "CHOISXA", Toast.LENGTH_SHORT).show();

        }
        if(val==-3){
            Toast.makeText(this, "CHOISXB", Toast.LENGTH_SHORT).show();

        }
        // On the fifth scored spin the interstitial shows only if one has loaded; otherwise no ad
        // appears and the counter still resets.
        if(numofclic==5){
            numofclic=0;
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity.this);
            }
            // A fresh interstitial is requested after every fifth spin, whether or not one was
            // shown.
            loadinter();

        }
    }

    /**
     * Offers a rewarded video in a non-cancelable dialog; Yes calls showreward and No just closes
     * it.
     */
    private void showmsg(){
        final AlertDialog.Builder builder=new AlertDialog.Builder(MainActivity.this);
        builder.setMessage("Do you want to watch a video to get 10 coins");
        builder.setMessage("Do you want to watch a video to get 10 coins").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showreward();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog=builder.create();
        alertDialog.setTitle("You don't have enough coins ?");
        alertDialog.show();
    }

    private void loadRewardedAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, getString(R.string.adMob_reward),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Null marks no ad as ready, which makes showreward do nothing.
                        mRewardedAd = null;

                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;

                    }
                });
    }

    /**
     * Shows the loaded rewarded ad if there is one; with none loaded, the Yes tap has no effect.
     */
    private void showreward(){
        if(mRewardedAd!=null){
            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // The credit is the amount carried by the reward item, saved and displayed the
                    // same way as a spin result.
                    int reward=rewardItem.getAmount();
                    argent=argent+reward;
                    editeur.putInt("cach", argent);
                    editeur.apply();
                    lemessage.setText("your cach is : " + argent);

                }
            });
            // A rewarded ad is shown once, so the next one is requested whether or not the reward
            // is earned.
            mRewardedAd = null;
            loadRewardedAd();
        }
    }



    /**
     * Requests an interstitial whose ad unit id comes from a string resource; the callback stores
     * the ad or sets the field to null on failure.
     */
    private void loadinter(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getString(R.string.adMob_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;

            }
        });


    }


}
