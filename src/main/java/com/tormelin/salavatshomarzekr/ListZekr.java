/*
 * Shows the stored list of zekr entries and lets the user open or delete them. On first run
 * onCreate writes seven built-in texts and meanings into Prefs slots 0 to 6, then copies slot
 * texts 0 to count-1 into mlist, so list index and slot index match. Tapping a row starts
 * MainActivity with that slot's text, meaning, count value and index. Deleting a user entry moves
 * every later slot down by one, lowers the stored count, rebuilds mlist and sets a fresh adapter.
 * Fonts and the context come from the static fields of AppsContext.
 */
package com.tormelin.salavatshomarzekr;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ListZekr extends AppCompatActivity {
    ImageView ads;
    ImageView back;
    ListView listView;
    /**
     * Row texts in slot order; the adapter holds this same list object, and delete clears and
     * refills it from Prefs.
     */
    private ArrayList<String> mlist;
    ImageView plus;
    /**
     * Seven built-in entries. Index i here pairs with index i in builtInMeans, and both go to
     * preference slot i.
     */
    String[] builtInZekrs = new String[]{"\u06cc\u0627 \u0631\u0628 \u0627\u0644\u0639\u0627\u0644\u0645\u06cc\u0646", "\u06cc\u0627 \u0630\u0627\u0644\u062c\u0644\u0627\u0644 \u0648\u0627\u0644\u0627\u06a9\u0631\u0627\u0645 ", "\u06cc\u0627 \u0642\u0627\u0636\u06cc \u0627\u0644\u062d\u0627\u062c\u0627\u062a", "\u06cc\u0627 \u0627\u0631\u062d\u0645 \u0627\u0644\u0631\u0627\u062d\u0645\u06cc\u0646", "\u06cc\u0627 \u062d\u06cc \u06cc\u0627 \u0642\u06cc\u0648\u0645", "\u0644\u0627 \u0627\u0644\u0647 \u0627\u0644\u0627 \u0627\u0644\u0644\u0647 \u0627\u0644\u0645\u0644\u06a9 \u0627\u0644\u062d\u0642 \u0627\u0644\u0645\u0628\u06cc\u0646", "\u0627\u0644\u0644\u0647\u0645 \u0635\u0644 \u0639\u0644\u06cc \u0645\u062d\u0645\u062f \u0648 \u0627\u0644 \u0645\u062d\u0645\u062f"};
    String[] builtInMeans = new String[]{"\u0627\u06cc \u067e\u0631\u0648\u0631\u062f\u06af\u0627\u0631 \u062c\u0647\u0627\u0646\u06cc\u0627\u0646", "\u0627\u06cc \u0635\u0627\u062d\u0628 \u062c\u0644\u0627\u0644 \u0648 \u06a9\u0631\u0627\u0645\u062a", "\u0627\u06cc \u0628\u0631\u0622\u0648\u0631\u0646\u062f\u0647 \u06cc \u062d\u0627\u062c\u062a \u0647\u0627", "\u0627\u06cc \u0631\u062d\u0645 \u06a9\u0646\u0646\u062f\u0647 \u06cc \u0631\u062d\u0645 \u06a9\u0646\u0646\u062f\u06af\u0627\u0646", "\u0627\u06cc \u0632\u0646\u062f\u0647 \u0648 \u067e\u0627\u06cc\u0646\u062f\u0647", "\u062e\u062f\u0627\u06cc\u06cc \u062c\u0632 \u0622\u0646 \u062e\u062f\u0627\u06cc \u06cc\u06a9\u062a\u0627 \u06a9\u0647 \u0633\u0644\u0637\u0627\u0646 \u062d\u0642 \u0648 \u0622\u0634\u06a9\u0627\u0631 \u0627\u0633\u062a \u0646\u062e\u0648\u0627\u0647\u062f \u0628\u0648\u062f", "\u062e\u062f\u0627\u06cc\u0627 \u062f\u0631\u0648\u062f \u0641\u0631\u0633\u062a \u0628\u0631 \u0645\u062d\u0645\u062f \u0648 \u062e\u0627\u0646\u062f\u0627\u0646 \u0645\u062d\u0645\u062f"};

    /**
     * Shows an interstitial through the PAManager singleton, using the application context.
     */
    class AdsClickListener implements OnClickListener {
        AdsClickListener() {
        }

        public void onClick(View v) {
            PAManager.getInstance(ListZekr.this.getApplicationContext()).showPTAManagerInterstitialAd();
        }
    }

    /**
     * Runs the same path as the system back key, which closes this activity.
     */
    class BackClickListener implements OnClickListener {
        BackClickListener() {
        }

        public void onClick(View v) {
            ListZekr.this.onBackPressed();
        }
    }

    class PlusClickListener implements OnClickListener {
        PlusClickListener() {
        }

        public void onClick(View view) {
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_zekr);
        // The banner ad is placed in the Banner view of this layout.
        PAManager.getInstance(this).showPTAManagerBannerAd(findViewById(R.id.Banner));
        TextView head = findViewById(R.id.header);
        head.setTypeface(AppsContext.typefaceB);
        this.plus = findViewById(R.id.plus);
        this.ads = findViewById(R.id.ads);
        this.back = findViewById(R.id.back);
        this.ads.setOnClickListener(new AdsClickListener());
        this.back.setOnClickListener(new BackClickListener());
        this.plus.setOnClickListener(new PlusClickListener());
        this.listView = findViewById(R.id.listView);
        this.mlist = new ArrayList<>();
        // Until the built-in entries are stored, write their texts and meanings
        if (Prefs.getzekrPref(getApplicationContext(), 0).isEmpty()) {
            // Only texts and meanings are written here; the other per-slot values for slots 0 to 6
            // are left as Prefs already has them.
            for (int i = 0; i < 7; i++) {
                Prefs.setzekrPref(getApplicationContext(), this.builtInZekrs[i], i);
                Prefs.setzekrMeanPref(getApplicationContext(), this.builtInMeans[i], i);
            }
        }
        // The bound is the stored count from Prefs, so list position i always shows slot i, which
        // the row listeners depend on.
        for (int i = 0; i < Prefs.getallPref(getApplicationContext()); i++) {
            this.mlist.add(Prefs.getzekrPref(getApplicationContext(), i));
        }
        this.listView.setAdapter(new MyCustomAdapter(getApplicationContext(), this.mlist));
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The dialog wraps its content and has a transparent background, so only the dialog_ques
     * layout's own shape shows. The back key can dismiss it.
     */
    private Dialog showSingleOptionTextDialogEnter(Context content) {
        Dialog textDialog = new Dialog(content, R.style.DialogAnimation);
        textDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // DeleteClickListener looks up the yes, head and cancel views in this layout, so they must
        // exist there.
        textDialog.setContentView(R.layout.dialog_ques);
        textDialog.setCancelable(true);
        return textDialog;
    }

    /**
     * Holds a row's child views in the row's tag, so a recycled row reuses them without searching
     * the hierarchy again.
     */
    public static class ViewHolder {
        public ImageView del;
        public ImageView edit;
        public RelativeLayout lay;
        public TextView textView;
    }

    /**
     * Binds mlist to rows of list_item_type1; each row gets listeners that carry its position,
     * which is also its Prefs slot index.
     */
    private class MyCustomAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<String> mData;
        Context mContext;

        class EditClickListener implements OnClickListener {
            EditClickListener() {
            }

            public void onClick(View view) {
            }
        }

        /**
         * Position is captured when the row is bound, and text comes from mlist while meaning and
         * num come from Prefs, so both must use the same index. The check flag is set to false
         * before MainActivity starts.
         */
        class ItemClickListener implements OnClickListener {
            final int position;

            ItemClickListener(int position) {
                this.position = position;
            }

            public void onClick(View view) {
                Prefs.setCheckPref(AppsContext.context, false);
                Intent intent = new Intent(ListZekr.this.getApplicationContext(), MainActivity.class);
                intent.putExtra("zekr", ListZekr.this.mlist.get(position));
                intent.putExtra("zekrmean", Prefs.getzekrMeanPref(AppsContext.context, position));
                intent.putExtra("num", Prefs.getnumPref(ListZekr.this.getApplicationContext(), position));
                intent.putExtra("idd", position);
                ListZekr.this.startActivity(intent);
            }
        }

        class ItemLongClickListener implements OnLongClickListener {
            final int position;

            ItemLongClickListener(int position) {
                this.position = position;
            }

            /**
             * Returning true consumes the long press, so the click listener on the same layout
             * does not also fire; the redraw rebinds every visible row.
             */
            public boolean onLongClick(View view) {
                MyCustomAdapter.this.mypos = position;
                MyCustomAdapter.this.notifyDataSetChanged();
                return true;
            }
        }

        /**
         * Opens a confirm dialog; only its yes button changes stored data, cancel just closes it.
         */
        class DeleteClickListener implements OnClickListener {
            final int position;

            DeleteClickListener(int position) {
                this.position = position;
            }

            public void onClick(final View view) {
                // The dialog gets the activity as its context, since a dialog window needs an
                // activity window token rather than the application context.
                final Dialog dialog = ListZekr.this.showSingleOptionTextDialogEnter(ListZekr.this);
                TextView save = dialog.findViewById(R.id.yes);
                save.setTypeface(AppsContext.typefaceB);
                TextView head = dialog.findViewById(R.id.head);
                head.setTypeface(AppsContext.typefaceB);
                TextView cancel = dialog.findViewById(R.id.cancel);
                cancel.setTypeface(AppsContext.typefaceB);
                cancel.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                save.setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        // Clears the deleted slot's target before the shift below overwrites that
                        // slot.
                        Prefs.settedadPref(ListZekr.this.getApplicationContext(), position, 0);
                        // Shift the following entries one place down over the deleted one
                        for (int i = position; i < Prefs.getallPref(ListZekr.this.getApplicationContext()); i++) {
                            // Slot i takes the four stored values of slot i+1. This must run
                            // before the count is lowered, because the loop bound reads the stored
                            // count. Example: count 9, delete slot 7: slots 7 and 8 take from
                            // slots 8 and 9, then the count becomes 8.
                            Prefs.setzekrPref(ListZekr.this.getApplicationContext(), Prefs.getzekrPref(ListZekr.this.getApplicationContext(), i + 1), i);
                            Prefs.setzekrMeanPref(ListZekr.this.getApplicationContext(), Prefs.getzekrMeanPref(ListZekr.this.getApplicationContext(), i + 1), i);
                            Prefs.settedadPref(ListZekr.this.getApplicationContext(), Prefs.gettedadPref(ListZekr.this.getApplicationContext(), i + 1), i);
                            // Unlike the other three setters, setnumPref takes the slot index
                            // before the value.
                            Prefs.setnumPref(ListZekr.this.getApplicationContext(), i, Prefs.getnumPref(ListZekr.this.getApplicationContext(), i + 1));
                        }
                        // After this, the old last slot lies outside the count and is no longer
                        // listed. Example: count 9 becomes 8, so slots 0 to 7 remain.
                        Prefs.setAllPref(ListZekr.this.getApplicationContext(), Prefs.getallPref(ListZekr.this.getApplicationContext()) - 1);
                        // Refilling from Prefs instead of removing one item keeps list index equal
                        // to slot index after the shift.
                        ListZekr.this.mlist.clear();
                        for (int i = 0; i < Prefs.getallPref(ListZekr.this.getApplicationContext()); i++) {
                            ListZekr.this.mlist.add(Prefs.getzekrPref(ListZekr.this.getApplicationContext(), i));
                        }
                        // A new adapter rebinds every row, so each row's listeners get positions
                        // that match the shifted slots, and mypos starts again at -1.
                        ListZekr.this.listView.setAdapter(new MyCustomAdapter(ListZekr.this.getApplicationContext(), ListZekr.this.mlist));
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }

        /**
         * Position of the last long-pressed row; -1 means no row has been long-pressed.
         */
        public int mypos = -1;

        /**
         * Reports one view type per entry, though every row inflates the same list_item_type1
         * layout.
         */
        public int getViewTypeCount() {
            return this.mData.size();
        }

        public MyCustomAdapter(Context c, List<String> mlistA) {
            this.mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mData = mlistA;
            this.mContext = c;
        }

        public int getCount() {
            return this.mData.size();
        }

        public String getItem(int position) {
            return this.mData.get(position);
        }

        public long getItemId(int position) {
            // The id is just the position, so it names a slot index, not a fixed entry.
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            getItemViewType(position);
            ViewHolder holder;
            // A null convertView means no recycled row is available, so a new row is inflated and
            // its views are cached in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = this.mInflater.inflate(R.layout.list_item_type1, null);
                holder.textView = convertView.findViewById(R.id.txtListItem);
                holder.edit = convertView.findViewById(R.id.edit);
                holder.del = convertView.findViewById(R.id.del);
                holder.lay = convertView.findViewById(R.id.lay);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only user-added entries (after the seven built-in ones) can be deleted
            if (position > 6) {
                // Position 7 is the first user entry, because the seven built-in entries fill
                // positions 0 to 6.
                holder.del.setVisibility(View.VISIBLE);
            } else {
                holder.del.setVisibility(View.GONE);
            }
            holder.textView.setText(this.mData.get(position));
            holder.textView.setTypeface(AppsContext.typeface);
            // New listeners are made on every bind, recycled rows included, so a row that showed
            // position 2 and now shows 12 acts on slot 12.
            holder.edit.setOnClickListener(new EditClickListener());
            holder.lay.setOnLongClickListener(new ItemLongClickListener(position));
            holder.lay.setOnClickListener(new ItemClickListener(position));
            holder.del.setOnClickListener(new DeleteClickListener(position));
            return convertView;
        }
    }
}
