/*
 * Drives the start screen. onCreate wires four image buttons and a text field, sets up the ad
 * manager and shows a banner. Back presses either exit the app or, when a stored counter is a
 * positive multiple of three, show a rating dialog instead. Pressing start with text typed saves a
 * new entry through Prefs under the next id from the "all" counter and opens MainActivity with it;
 * an empty field opens MainActivity with id 1000 and blank text. The overflow icon builds a fresh
 * popup on every tap, with app-list, share, rate and privacy actions. The "show" counter in the
 * "setting" preferences file is the only state shared between back presses and the rating dialog.
 */
package com.tormelin.salavatshomarzekr;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pandora.Pandora;

public class MenuActivity extends AppCompatActivity {
    ImageView menu;
    ImageView ads;
    ImageView choose;
    ImageView start;
    EditText enter;
    TextView header;
    /**
     * Points at the "setting" file, which is separate from the "zekr" file that Prefs uses. It
     * stays null until onCreate runs, and onBackPressed depends on it.
     */
    private SharedPreferences sp;

    @Override
    protected void onResume() {
        super.onResume();
        // The field is looked up again and cleared on every resume, so returning from MainActivity
        // shows an empty entry box with a hidden cursor.
        enter = findViewById(R.id.enter);
        enter.setCursorVisible(false);
        enter.setText("");


    }

    /**
     * Builds the rating dialog from dialog_final with a transparent window background and
     * wrap-content size. The caller sets the fonts and the rating listener and must call show()
     * itself. Back can cancel it.
     */
    private Dialog showSingleOptionTextDialogOption(MenuActivity atcontext) {
        Dialog dialog = new Dialog(atcontext, R.style.DialogAnimation);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_final);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onBackPressed() {


        // The counter goes up before the check. A missing key reads as 1 here, so the first press
        // stores 2 and exits, the second stores 3 and shows the dialog, and the fifth stores 6 and
        // shows it again.
        sp.edit().putInt("show", sp.getInt("show", 1) + 1).apply();
        // The > 0 test matters after a rating. The counter is then -10000 and climbs by one per
        // press, and values such as -9999 are multiples of three in Java, so without this test the
        // dialog would keep coming back.
        if (sp.getInt("show", 0) % 3 == 0&&sp.getInt("show", 0)>0) {


            // Showing the dialog does not finish the activity; this press is spent on the prompt.
            Dialog dialog = showSingleOptionTextDialogOption(MenuActivity.this);

            RatingBar rate = dialog.findViewById(R.id.ratee);
            TextView desc = dialog.findViewById(R.id.desc);
            TextView t = dialog.findViewById(R.id.titr);
            t.setTypeface(AppsContext.typeface);
            rate.setNumStars(5);

            desc.setTypeface(AppsContext.typeface);

            rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    // Only a full five-star rating opens the store; any lower value just shows a
                    // long toast. Both paths set the counter to -10000, so the prompt stays away
                    // for roughly the next ten thousand presses.
                    if (v == 5) {
                        dialog.dismiss();
                        sp.edit().putInt("show", -10000).apply();
                        Uri uri;
                        // market_type picks the store page. "m" and "c" each select a specific
                        // store, and any other value falls back to the Google Play details page,
                        // each followed by this package name.
                        switch (getString(R.string.market_type).toLowerCase()) {
                            case "m":
                                uri = Uri.parse("https://myket.ir/app/" + MenuActivity.this.getPackageName());
                                break;
                            case "c":
                                uri = Uri.parse("https://cafebazaar.ir/app/" + MenuActivity.this.getPackageName());
                                break;
                            default:
                                uri = Uri.parse("https://play.google.com/store/apps/details?id=" + MenuActivity.this.getPackageName());
                        }
                        Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goMarket);

                    } else {


                        sp.edit().putInt("show", -10000).apply();
                        Toast.makeText(getApplicationContext(), "نظر شما با موفقیت ثبت شد" , Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                    }

                }
            });
            dialog.show();

        } else {
            // Exit path: the Pandora end splash is shown only if its code is ready, then every
            // activity in the task is finished.
            PAManager.getInstance(this).showPandoraEndSplash();
            finishAffinity();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Must be set before any back press can happen, because onBackPressed reads sp.
        sp = getApplicationContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        // AppBrain preloading starts first and Pandora is created next. Only then is the banner
        // requested, because the banner choice queries Pandora's readiness through Pandora.get().
        PAManager.getInstance(this).initializePTAAds();
        PAManager.getInstance(this).initializePandora();
        PAManager.getInstance(this).showPTAManagerBannerAd(findViewById(R.id.Banner));
        // Keeps the keyboard from opening for the entry field when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        menu = findViewById(R.id.menu);
        ads = findViewById(R.id.ads);
        choose = findViewById(R.id.choose);
        start = findViewById(R.id.start);
        enter = findViewById(R.id.enter);
        header = findViewById(R.id.header);

        enter.setTypeface(AppsContext.typeface);
        header.setTypeface(AppsContext.typefaceB);

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup is built on every tap, so its delayed visibility checks start over
                // each time.
                popupDisplay().showAsDropDown(view, -10, 0);
            }
        });
        ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // getInstance ignores this context once the singleton exists, so the activity context
            // passed in onCreate stays in use.
            PAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();

            }
        });


        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ListZekr.class);
                startActivity(intent);
            }
        });

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-empty text creates a new stored entry. Example: with "all" unset, id is 7,
                // so ted7=100, wx7=the text and wxm7=empty are written. "all" then becomes 8, and
                // the next entry gets id 8.
                if (enter.getText().toString().length() > 0) {
                    int id=Prefs.getallPref(getApplicationContext());
                    Prefs.settedadPref(getApplicationContext(), id, 100);
                    Prefs.setzekrPref(getApplicationContext(), enter.getText().toString(),id);
                    Prefs.setzekrMeanPref(getApplicationContext(), "",id);
                    Prefs.setAllPref(getApplicationContext(), Prefs.getallPref(getApplicationContext()) + 1);
                    // The check flag is cleared on both branches before MainActivity starts.
                    Prefs.setCheckPref(getApplicationContext(), false);

                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("zekr", enter.getText().toString());
                    intent.putExtra("zekrmean", "");

                    // MainActivity receives the same text, empty meaning and id that were just
                    // saved.
                    intent.putExtra("idd",id);
                    startActivity(intent);
                }
                else
                { Prefs.setCheckPref(getApplicationContext(),false);
                    // Empty field: nothing is saved, and the fixed id 1000 is passed with blank
                    // text.
                    Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                    intent.putExtra("zekr","");
                    intent.putExtra("zekrmean","");
                    intent.putExtra("idd",1000);
                    startActivity(intent);}
            }
        });
    }


    /**
     * Inflates popup_layout and wires its four icons, and each action dismisses the popup. The
     * apps icon's visibility depends on Pandora state, part of which is checked later on the main
     * thread.
     */
    private PopupWindow popupDisplay() {
        final PopupWindow popupWindow = new PopupWindow(MenuActivity.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_layout, null);

        final ImageView apps = view.findViewById(R.id.apps);
        ImageView share = view.findViewById(R.id.share);
        ImageView rate = view.findViewById(R.id.rate);
        ImageView privacy = view.findViewById(R.id.privacy);


        apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();
                popupWindow.dismiss();
            }
        });

        // An app-list code of zero or below hides the apps icon outright. Otherwise the icon is
        // shown at once if the status is ready and enabled, or checked again after 4 seconds if
        // the status is not ready yet.
        if (Pandora.get().get_Applist_Code() > 0) {
            if (Pandora.get().is_ApplistStatus_Ready()) {
                if (Pandora.get().get_ApplistStatus()) {
                    apps.setVisibility(View.VISIBLE);
                }
            } else {
                // Handler() binds to the current thread's looper, here the main thread, so the
                // later visibility change runs on the UI thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Pandora.get().is_ApplistStatus_Ready() && Pandora.get().get_ApplistStatus()) {
                            apps.setVisibility(View.VISIBLE);
                        }
                    }
                }, 1000 * 4);
            }
            // Runs whether or not the first check succeeded. After 20 seconds the special app list
            // can also turn the icon on; this check never hides it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Pandora.get().is_SpacialApplist_Ready() && Pandora.get().get_spacialApplist()) {
                        apps.setVisibility(View.VISIBLE);
                    }
                }
            }, 20_000);
        } else {
            apps.setVisibility(View.GONE);
        }
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Shares plain text through a chooser: a blank subject, and a body made of a
                // Persian line, the store base address and the package name.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, " ");
                String sAux = "\n"+"دریافت اپلیکیشن از لینک زیر"+"  \n\n";
                String sAuxx="https://play.google.com/store/apps/details?id=";
                // No default case is needed because sAuxx already holds the default store base.
                switch (getString(R.string.market_type).toLowerCase()) {
                    case "m":
                        sAuxx = "https://myket.ir/app/";
                        break;
                    case "c":
                        sAuxx = "https://cafebazaar.ir/app/";
                }

                sAux = sAux + sAuxx + MenuActivity.this.getPackageName() + "\n\n";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
                // The interstitial is requested right after the chooser is launched, not after the
                // share finishes.
                PAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();

            }
        });


        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Uri uri;
                // Same store selection as the five-star path in onBackPressed.
                switch (getString(R.string.market_type).toLowerCase()) {
                    case "m":
                        uri = Uri.parse("https://myket.ir/app/" + MenuActivity.this.getPackageName());
                        break;
                    case "c":
                        uri = Uri.parse("https://cafebazaar.ir/app/" + MenuActivity.this.getPackageName());
                        break;
                    default:
                        uri = Uri.parse("https://play.google.com/store/apps/details?id=" + MenuActivity.this.getPackageName());
                }
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goMarket);

                popupWindow.dismiss();
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the privacy_link string resource in whichever app handles that address.
                String url = getString(R.string.privacy_link);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                popupWindow.dismiss();
            }
        });


        // Focusable and outside-touchable, so taps outside the popup or the back key dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        return popupWindow;
    }

}
