/*
 * Tap-counter screen: it takes a text, a second text and an integer id from the launching Intent,
 * or, when Prefs.getCheckPref is set, a weekday-based text pair and id from setZekr and
 * setZekrMean. That id keys both the stored count and the stored target in Prefs. onCreate wires
 * the views through initView, listener, setTypeface and getThemes, then restores the count into
 * monitor and colors it green once it exceeds the target. Each tap on counter increments the
 * in-memory number, saves it, recolors monitor, opens a continue-or-exit dialog when the target is
 * hit exactly, and plays a sound while the static seda flag is true. Other buttons set the target,
 * zero the count, toggle sound and pick one of nine background images, whose choice is saved and
 * reapplied by getThemes.
 */
package com.tormelin.salavatshomarzekr;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.Calendar;
import java.util.Locale;

import static com.tormelin.salavatshomarzekr.AppsContext.context;
import static com.tormelin.salavatshomarzekr.AppsContext.prefs;
import static com.tormelin.salavatshomarzekr.AppsContext.typeface;
import static com.tormelin.salavatshomarzekr.AppsContext.typefaceB;

/**
 * Holds the live count in number and writes it back to Prefs under id after every change, so the
 * stored value and the display stay in step.
 */
public class MainActivity extends AppCompatActivity {

    public Context mcontext;
    public ViewPager pager;
    /**
     * number is the running count that each tap and the reset dialog change. ted holds the
     * character length of the target text being typed, not its numeric value. id selects which
     * stored count and target this screen reads and writes.
     */
    int sam = 0, ted = 0, id, number, sammean = 0;
    /**
     * Static, so every instance shares it. onCreate loads it from Prefs, the sound button flips it
     * together with the stored preference, and each counter tap reads it to decide whether to play
     * the click.
     */
    public static Boolean seda = true;
    ImageView add, back, sound, choose_color;
    public ImageView reset, counter, zekrtheme;
    MediaPlayer mPlayer;
    TextView monitor, zekr, mean, date;
    /**
     * Static copies of the two texts from the most recent launching Intent; they stay null when
     * the extras are absent.
     */
    public static String zekrr, meann;


    /**
     * Only delegates to the platform. It is called both by the back button and by the exit choice
     * in the target-reached dialog.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_first);

        PAManager.getInstance(this).showPTAManagerBannerAd(findViewById(R.id.Banner));

        mcontext = this;
        // The Intent supplies the display texts and the id; getIntExtra falls back to 0 when "idd"
        // is missing.
        Intent intent = getIntent();
        zekrr = intent.getStringExtra("zekr");
        meann = intent.getStringExtra("zekrmean");
        id = intent.getIntExtra("idd", 0);


        PAManager.getInstance(this).showPTAManagerInterstitialAd();
        // initView must run first, because listener, setTypeface and getThemes all dereference the
        // view fields it assigns.
        initView();
        listener();
        setTypeface();
        getThemes();
        seda = Prefs.getSoundPref(context);
        // setZekr also overwrites id with the weekday index, so it has to run before the
        // getnumPref and gettedadPref reads below. Otherwise the count would be loaded under the
        // Intent's id instead of the day's.
        if (Prefs.getCheckPref(context)) {
            zekr.setText(setZekr());
            mean.setText(setZekrMean());
        } else {
            zekr.setText(zekrr);
            mean.setText(meann);
        }

        monitor.setText(Prefs.getnumPref(context, id) + "");

        // number is seeded from the stored count, so taps continue from the saved value. Only a
        // strictly greater count turns green: with a target of 33, a stored 33 shows black and a
        // stored 34 shows green.
        number = Prefs.getnumPref(context, id);
        if (number > Prefs.gettedadPref(context, id)) {
            monitor.setTextColor(getResources().getColor(R.color.green));
        } else {
            monitor.setTextColor(getResources().getColor(R.color.black));
        }

    }

    public void initView() {
        zekrtheme = findViewById(R.id.zekrtheme);
        counter = findViewById(R.id.counter);
        reset = findViewById(R.id.reset);
        sound = findViewById(R.id.sound);
        add = findViewById(R.id.add);
        back = findViewById(R.id.back);
        choose_color = findViewById(R.id.theme);
        monitor = findViewById(R.id.monitor);
        date = findViewById(R.id.date);
        zekr = findViewById(R.id.zekr);
        mean = findViewById(R.id.mean);
    }

    public void listener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the target-entry dialog. ted is cleared first so a length left over from
                // an earlier dialog cannot let an empty field pass the save check.
                Dialog dialog = showSingleOptionTextDialogEnter(MainActivity.this);
                ted = 0;
                final TextView save = dialog.findViewById(R.id.save);
                final EditText zekrtedad = dialog.findViewById(R.id.tedadzekr);
                // Asks for the keyboard on the input field and then forces it open, so the user
                // can type the target without tapping the field first.
                InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imgr.showSoftInput(zekrtedad, 0);
                imgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                zekrtedad.requestFocus();
                save.setTypeface(typefaceB);
                TextView head = dialog.findViewById(R.id.head);
                zekrtedad.setTypeface(typeface);
                head.setTypeface(typefaceB);
                TextView cancel = dialog.findViewById(R.id.cancel);
                cancel.setTypeface(typefaceB);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Closing the dialog also sets the activity window to keep the soft
                        // keyboard hidden, so it does not stay up over the counter.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                });
                zekrtedad.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Only the length is tracked, so save tests for a non-empty field. Typing
                        // "100" makes ted 3; the number itself is parsed from the field only when
                        // save is pressed.
                        ted = charSequence.length();
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ted > 0) {
                            // Stores the parsed target under the current id. The counter and
                            // onCreate compare number against this value to choose the color and
                            // to trigger the dialog.
                            Prefs.settedadPref(getApplicationContext(), id, Integer.parseInt(zekrtedad.getText().toString()));
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            dialog.dismiss();
                        } else {
                            // The dialog stays open here. It is built non-cancelable, so only save
                            // with text or cancel can close it.
                            Toast.makeText(getApplicationContext(), R.string.please_enter, Toast.LENGTH_LONG).show();
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        }
                    }
                });
                dialog.show();
            }
        });
        choose_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the theme picker. Swatches a1 to a9 each set the matching drawable b1 to
                // b9 and store theme value 1 to 9, which getThemes reads back on the next launch.
                final Dialog dialog = showSingleOptionTextDialogOption(MainActivity.this);
                ImageView a1 = dialog.findViewById(R.id.a1);
                ImageView a2 = dialog.findViewById(R.id.a2);
                ImageView a3 = dialog.findViewById(R.id.a3);
                ImageView a4 = dialog.findViewById(R.id.a4);
                ImageView a5 = dialog.findViewById(R.id.a5);
                ImageView a6 = dialog.findViewById(R.id.a6);
                ImageView a7 = dialog.findViewById(R.id.a7);
                ImageView a8 = dialog.findViewById(R.id.a8);
                ImageView a9 = dialog.findViewById(R.id.a9);

                a1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only this first swatch dims itself before the dialog closes; the other
                        // eight change nothing on the tapped view.
                        a1.setAlpha(0.8f);
                        zekrtheme.setImageResource(R.drawable.b1);
                        Prefs.setthemePref(getApplicationContext(), 1);

                        // The stored "co" counter is read before it is incremented, so the
                        // PAManager interstitial call happens on every other pick: picks with co
                        // 0, 2, 4 call it, picks with co 1, 3 do not. The same rule repeats in
                        // each swatch handler.
                        if (prefs.getInt("co", 0) % 2 == 0) {
                            PAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();
                        }
                        prefs.edit().putInt("co", prefs.getInt("co", 0) + 1).apply();

                        dialog.dismiss();
                    }
                });

                a2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        zekrtheme.setImageResource(R.drawable.b2);
                        Prefs.setthemePref(getApplicationContext(), 2);
                        if (prefs.getInt("co", 0) % 2 == 0) {
                            PAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();
                        }

                        prefs.edit().putInt("co", prefs.getInt("co", 0) + 1).apply();
                        dialog.dismiss();
                    }
                });
                a3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        zekrtheme.setImageResource(R.drawable.b3);
                        Prefs.setthemePref(getApplicationContext(), 3);
                        if (prefs.getInt("co", 0) % 2 == 0) {
                            PAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();
                        }

                        prefs.edit().putInt("co", prefs.getInt("co", 0) + 1).apply();
                        dialog.dismiss();
                    }
                });
                a4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        zekrtheme.setImageResource(R.drawable.b4);
                        Prefs.setthemePref(getApplicationContext(), 4);
                        if (prefs.getInt("co", 0) % 2 == 0) {
                            PAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();
                        }

                        prefs.edit().putInt("co", prefs.getInt("co", 0) + 1).apply();
                        dialog.dismiss();
                    }
                });
                a5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        zekrtheme.setImageResource(R.drawable.b5);
                        Prefs.setthemePref(getApplicationContext(), 5);
                        if (prefs.getInt("co", 0) % 2 == 0) {
                            PAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();
                        }

                        prefs.edit().putInt("co", prefs.getInt("co", 0) + 1).apply();
                        dialog.dismiss();
                    }
                });
                a6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        zekrtheme.setImageResource(R.drawable.b6);
                        Prefs.setthemePref(getApplicationContext(), 6);
                        if (prefs.getInt("co", 0) % 2 == 0) {
                            PAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();
                        }

                        prefs.edit().putInt("co", prefs.getInt("co", 0) + 1).apply();
                        dialog.dismiss();
                    }
                });
                a7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        zekrtheme.setImageResource(R.drawable.b7);
                        Prefs.setthemePref(getApplicationContext(), 7);
                        if (prefs.getInt("co", 0) % 2 == 0) {
                            PAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();
                        }
                        prefs.edit().putInt("co", prefs.getInt("co", 0) + 1).apply();

                        dialog.dismiss();
                    }
                });
                a8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        zekrtheme.setImageResource(R.drawable.b8);
                        Prefs.setthemePref(getApplicationContext(), 8);

                        if (prefs.getInt("co", 0) % 2 == 0) {
                            PAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();
                        }
                        prefs.edit().putInt("co", prefs.getInt("co", 0) + 1).apply();
                        dialog.dismiss();

                    }
                });
                a9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        zekrtheme.setImageResource(R.drawable.b9);
                        Prefs.setthemePref(getApplicationContext(), 9);

                        if (prefs.getInt("co", 0) % 2 == 0) {
                            PAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();
                        }
                        prefs.edit().putInt("co", prefs.getInt("co", 0) + 1).apply();
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });

        // The icon starts from the stored preference, not from seda, which is only assigned from
        // the preference after listener returns.
        if (Prefs.getSoundPref(context)) {
            sound.setImageResource(R.drawable.sound_on_btn);
        } else {
            sound.setImageResource(R.drawable.sound_off_btn);
        }

        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle branches on the stored preference and then writes seda, the
                // preference and the icon together, so all three end in agreement.
                if (Prefs.getSoundPref(context)) {
                    seda = false;
                    Prefs.setSoundPref(context, false);
                    sound.setImageResource(R.drawable.sound_off_btn);
                } else {
                    seda = true;
                    Prefs.setSoundPref(context, true);
                    sound.setImageResource(R.drawable.sound_on_btn);
                }
            }
        });
        counter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // number is incremented before the comparisons. With a target of 33, the tap from
                // 32 to 33 opens the dialog, later taps only keep monitor green, and taps below 33
                // keep it black.
                number++;
                // Equality, not greater-or-equal, makes the dialog appear once per pass over the
                // target. After a reset to 0 it appears again on reaching the target.
                if (number == Prefs.gettedadPref(context, id)) {
                    PAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();
                    final Dialog dialog = showSingleOptionTextDialogReset(MainActivity.this);
                    final TextView save = dialog.findViewById(R.id.yes);
                    save.setTypeface(typefaceB);
                    TextView head = dialog.findViewById(R.id.head);
                    final TextView cancel = dialog.findViewById(R.id.cancel);
                    // The dialog_ques layout is shared with the reset dialog, so this path
                    // replaces the prompt and both button labels with its own Persian texts.
                    head.setText("شما ذکرهای خود را گفته اید، آیا ادامه می دهید؟");
                    save.setText("ادامه");
                    cancel.setText("خروج از ذکرشمار");
                    head.setTypeface(typefaceB);
                    cancel.setTypeface(typefaceB);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The exit choice leaves the screen through onBackPressed and then
                            // dismisses the dialog. The count was already saved on this tap, so
                            // nothing is lost.
                            onBackPressed();
                            dialog.dismiss();
                        }
                    });
                    save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Continuing vibrates for 600 ms when the vibration preference is on,
                            // then sets the green color for the counts above the target that
                            // follow.
                            if (Prefs.getVibPref(context)) {
                                Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
                                vibrator.vibrate(600);
                            }
                            monitor.setTextColor(getResources().getColor(R.color.green));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (number > Prefs.gettedadPref(context, id)) {
                    monitor.setTextColor(getResources().getColor(R.color.green));
                } else {
                    monitor.setTextColor(getResources().getColor(R.color.black));
                }

                // These lines run right after dialog.show() returns, without waiting for the
                // dialog's answer. The new count is therefore displayed and saved whether the user
                // later continues or exits.
                monitor.setText(number + "");

                Prefs.setnumPref(context, id, number);

                if (seda) {
                    // Each tap creates a fresh player, and the completion listener releases it
                    // once the clip ends. Rapid taps therefore overlap, and each player frees
                    // itself.
                    mPlayer = MediaPlayer.create(context, R.raw.s);
                    mPlayer.setOnCompletionListener(MediaPlayer::release);
                    mPlayer.start();
                }

            }

        });
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the dialog_ques layout with its own prompt. Only the yes button changes
                // state; cancel just closes the dialog.
                final Dialog dialog = showSingleOptionTextDialogReset(MainActivity.this);
                final TextView save = dialog.findViewById(R.id.yes);
                save.setTypeface(typefaceB);
                TextView head = dialog.findViewById(R.id.head);
                head.setText("آیا میخواهید ذکرشمار را صفر کنید؟");
                head.setTypeface(typefaceB);
                TextView cancel = dialog.findViewById(R.id.cancel);
                cancel.setTypeface(typefaceB);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Zeroing writes the new value to the display, the color and Prefs in one
                        // step. The stored count therefore matches what the user sees even if the
                        // screen is reopened.
                        number = 0;
                        monitor.setText(number + "");
                        monitor.setTextColor(getResources().getColor(R.color.black));
                        Prefs.setnumPref(context, id, number);

                        PAManager.getInstance(getApplicationContext()).showPTAManagerInterstitialAd();

                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }


    /**
     * Focus is requested before showSoftInput, because the input method shows the keyboard only
     * for a focused view.
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        inputMethodManager.showSoftInput(view, 0);
    }

    /**
     * Picks one of seven texts by the current weekday. It also sets id to the same index from 0 to
     * 6, so each weekday keeps its own count and target. For example, Monday gives index 2 and id
     * 2.
     */
    public String setZekr() {
        Calendar sCalendar = Calendar.getInstance();
        String day = sCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
        String they = "";
        String[] some_array = {"\u06cc\u0627 \u0631\u0628 \u0627\u0644\u0639\u0627\u0644\u0645\u06cc\u0646",
                "\u06cc\u0627 \u0630\u0627\u0644\u062c\u0644\u0627\u0644 \u0648\u0627\u0644\u0627\u06a9\u0631\u0627\u0645 ",
                "\u06cc\u0627 \u0642\u0627\u0636\u06cc \u0627\u0644\u062d\u0627\u062c\u0627\u062a",
                "\u06cc\u0627 \u0627\u0631\u062d\u0645 \u0627\u0644\u0631\u0627\u062d\u0645\u06cc\u0646",
                "\u06cc\u0627 \u062d\u06cc \u06cc\u0627 \u0642\u06cc\u0648\u0645",
                "\u0644\u0627 \u0627\u0644\u0647 \u0627\u0644\u0627 \u0627\u0644\u0644\u0647 \u0627\u0644\u0645\u0644\u06a9 \u0627\u0644\u062d\u0642 \u0627\u0644\u0645\u0628\u06cc\u0646",
                "\u0627\u0644\u0644\u0647\u0645 \u0635\u0644 \u0639\u0644\u06cc \u0645\u062d\u0645\u062f \u0648 \u0627\u0644 \u0645\u062d\u0645\u062f"};
        // The day name is taken in English, whatever the device language, to match the names
        // below. Saturday falls to the else branch and gives index 0 and id 0.
        if (day.equals("Sunday")) {
            they = some_array[1];
            id = 1;
        } else if (day.equals("Monday")) {
            they = some_array[2];
            id = 2;
        } else if (day.equals("Tuesday")) {
            they = some_array[3];
            id = 3;
        } else if (day.equals("Wednesday")) {
            they = some_array[4];
            id = 4;
        } else if (day.equals("Thursday")) {
            they = some_array[5];
            id = 5;
        } else if (day.equals("Friday")) {
            they = some_array[6];
            id = 6;
        } else {
            they = some_array[0];
            id = 0;
        }
        return they;
    }

    /**
     * Uses the same weekday-to-index mapping as setZekr, so the text at index i here belongs with
     * the text at index i there. Unlike setZekr, it leaves id unchanged.
     */
    public String setZekrMean() {
        String they = "";
        String[] some_array = {"\u0627\u06cc \u067e\u0631\u0648\u0631\u062f\u06af\u0627\u0631 \u062c\u0647\u0627\u0646\u06cc\u0627\u0646",
                "\u0627\u06cc \u0635\u0627\u062d\u0628 \u062c\u0644\u0627\u0644 \u0648 \u06a9\u0631\u0627\u0645\u062a",
                "\u0627\u06cc \u0628\u0631\u0622\u0648\u0631\u0646\u062f\u0647 \u06cc \u062d\u0627\u062c\u062a \u0647\u0627",
                "\u0627\u06cc \u0631\u062d\u0645 \u06a9\u0646\u0646\u062f\u0647 \u06cc \u0631\u062d\u0645 \u06a9\u0646\u0646\u062f\u06af\u0627\u0646",
                "\u0627\u06cc \u0632\u0646\u062f\u0647 \u0648 \u067e\u0627\u06cc\u0646\u062f\u0647",
                "\u062e\u062f\u0627\u06cc\u06cc \u062c\u0632 \u0622\u0646 \u062e\u062f\u0627\u06cc \u06cc\u06a9\u062a\u0627 \u06a9\u0647 \u0633\u0644\u0637\u0627\u0646 \u062d\u0642 \u0648 \u0622\u0634\u06a9\u0627\u0631 \u0627\u0633\u062a \u0646\u062e\u0648\u0627\u0647\u062f \u0628\u0648\u062f",
                "\u062e\u062f\u0627\u06cc\u0627 \u062f\u0631\u0648\u062f \u0641\u0631\u0633\u062a \u0628\u0631 \u0645\u062d\u0645\u062f \u0648 \u062e\u0627\u0646\u062f\u0627\u0646 \u0645\u062d\u0645\u062f"};
        Calendar sCalendar = Calendar.getInstance();
        // The English locale keeps the day name comparable with the fixed strings below, whatever
        // language the device uses. Saturday falls through to index 0.
        String day = sCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH);
        if (day.equals("Sunday")) {
            they = some_array[1];
        } else if (day.equals("Monday")) {
            they = some_array[2];
        } else if (day.equals("Tuesday")) {
            they = some_array[3];
        } else if (day.equals("Wednesday")) {
            they = some_array[4];
        } else if (day.equals("Thursday")) {
            they = some_array[5];
        } else if (day.equals("Friday")) {
            they = some_array[6];
        } else {
            they = some_array[0];
        }
        return they;
    }

    /**
     * Applies the shared typeface from AppsContext to the three text views. It relies on initView
     * having already assigned them.
     */
    public void setTypeface() {
        zekr.setTypeface(typeface);
        date.setTypeface(typeface);
        mean.setTypeface(typeface);
    }

    /**
     * Stored values 1 to 9 select drawables b1 to b9. Any other value, including whatever Prefs
     * returns before a theme has been picked, leaves the image from the layout unchanged.
     */
    public void getThemes() {
        if (Prefs.getthemePref(context) == 1) {
            zekrtheme.setImageResource(R.drawable.b1);
        } else if (Prefs.getthemePref(context) == 2) {
            zekrtheme.setImageResource(R.drawable.b2);

        } else if (Prefs.getthemePref(context) == 3) {
            zekrtheme.setImageResource(R.drawable.b3);

        } else if (Prefs.getthemePref(context) == 4) {
            zekrtheme.setImageResource(R.drawable.b4);

        } else if (Prefs.getthemePref(context) == 5) {
            zekrtheme.setImageResource(R.drawable.b5);

        } else if (Prefs.getthemePref(context) == 6) {
            zekrtheme.setImageResource(R.drawable.b6);

        } else if (Prefs.getthemePref(context) == 7) {
            zekrtheme.setImageResource(R.drawable.b7);
        } else if (Prefs.getthemePref(context) == 8) {
            zekrtheme.setImageResource(R.drawable.b8);
        } else if (Prefs.getthemePref(context) == 9) {
            zekrtheme.setImageResource(R.drawable.b9);
        }
    }

    /**
     * Builds the theme-picker dialog without showing it. The caller attaches the swatch listeners
     * first and then calls show().
     */
    private Dialog showSingleOptionTextDialogOption(Context content) {
        Dialog textDialog = new Dialog(content, R.style.DialogAnimation);
        // The transparent window background means only the layout's own drawn shape is visible
        // around the dialog content.
        textDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.setContentView(R.layout.dialog_singleoption_option);
        textDialog.setCancelable(true);
        return textDialog;

    }

    /**
     * Builds the target-entry dialog. It cannot be cancelled with back or an outside tap, so only
     * its own cancel and save buttons close it.
     */
    private Dialog showSingleOptionTextDialogEnter(Context content) {
        Dialog textDialog = new Dialog(content, R.style.DialogAnimation);
        textDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.setContentView(R.layout.activity_enter_zekr);
        textDialog.setCancelable(false);
        return textDialog;

    }

    /**
     * Builds the yes-or-cancel dialog shared by the reset button and by the target-reached path.
     * Each caller sets its own prompt text on it.
     */
    private Dialog showSingleOptionTextDialogReset(Context content) {
        Dialog textDialog = new Dialog(content, R.style.DialogAnimation);
        textDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        textDialog.setContentView(R.layout.dialog_ques);
        textDialog.setCancelable(true);
        return textDialog;

    }

}
