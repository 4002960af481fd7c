/*
 * Shows the unmetered consumers that the local database holds for the logged-in user, and opens a
 * verification screen for whichever consumer is tapped. onResume reloads the whole list each time
 * the screen returns to the foreground, with an empty search string. The search button reloads it
 * with the typed account number. Both paths query DataBaseHelper.getUMConsumerVarification and
 * hand the result to the inner PMAListAdapter. Each row's click listener picks the next screen
 * from the stored user's role.
 */
package app.in.nic.bih.new_verification.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverificationreplacement;
import app.in.nic.bih.new_verification.util.CommonPref;

import java.util.ArrayList;

public class UnmeterDatalistPMA extends AppCompatActivity {

    /**
     * Its subtitle shows the consumer count after a search. onResume never sets it, so the last
     * search's text stays until the next search.
     */
    Toolbar toolbar_jee_var_list;
    ListView list;
    AutoCompleteTextView et_accountno;
    Button bt_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fetch_display_tola_consumer);

        toolbar_jee_var_list = (Toolbar) findViewById(R.id.toolbar_new_met);
        toolbar_jee_var_list.setTitle("उपभोक्ता का लिस्ट");
        setSupportActionBar(toolbar_jee_var_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar_jee_var_list.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        list = (ListView) findViewById(R.id.listTollaConsumer);
        et_accountno = (AutoCompleteTextView) findViewById(R.id.et_accountno);
        bt_search = (Button) findViewById(R.id.bt_search);
        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The typed text is trimmed before the query, so stray spaces around an account
                // number do not change the result.
                DataBaseHelper databaseHelper = new DataBaseHelper(UnmeterDatalistPMA.this);
                ArrayList<ConsumerInfoformaterverificationreplacement> conn = databaseHelper.getUMConsumerVarification(et_accountno.getText().toString().trim(), CommonPref.getUserDetails(UnmeterDatalistPMA.this));

                if (conn.size() > 0) {
                    toolbar_jee_var_list.setSubtitle("Total Consumers : ( " + conn.size() + " )");

                    list.invalidate();
                    list.setAdapter(new PMAListAdapter(conn));
                } else {
                    list.invalidate();
                    Toast.makeText(UnmeterDatalistPMA.this, "Consumer not Found !", Toast.LENGTH_SHORT).show();
                    toolbar_jee_var_list.setSubtitle("Consumer not Found !");
                }
            }
        });

    }

    /**
     * Because the list is rebuilt here, returning from a detail screen shows rows whose
     * verification state may have changed there. It also replaces any search result that was on
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        DataBaseHelper databaseHelper = new DataBaseHelper(this);
        ArrayList<ConsumerInfoformaterverificationreplacement> conn = databaseHelper.getUMConsumerVarification("", CommonPref.getUserDetails(UnmeterDatalistPMA.this));

        list.invalidate();
        list.setAdapter(new PMAListAdapter(conn));

    }

    /**
     * Binds the consumer list to rows of list_item_un_pma. getItem and getItemId return
     * placeholders because each row handles its own click and ListView item lookup is not used.
     */
    private class PMAListAdapter extends BaseAdapter {
        ArrayList<ConsumerInfoformaterverificationreplacement> cons;
        LayoutInflater layoutInflater;

        PMAListAdapter(ArrayList<ConsumerInfoformaterverificationreplacement> cons) {
            this.cons = cons;
            layoutInflater = getLayoutInflater();

        }

        @Override
        public int getCount() {
            return cons.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, so nothing carries over between rows. In
            // particular, a status icon hidden with GONE on one row cannot stay hidden on another.
            view = layoutInflater.inflate(R.layout.list_item_un_pma, null, false);
            TextView text_name, text_so, text_conid, text_mob, text_ver, text_add;
            ImageView img_ver;
            text_name = (TextView) view.findViewById(R.id.text_name);
            text_so = (TextView) view.findViewById(R.id.text_so);
            text_conid = (TextView) view.findViewById(R.id.text_conid);
            text_mob = (TextView) view.findViewById(R.id.text_mob);
            text_ver = (TextView) view.findViewById(R.id.text_ver);
            text_add = (TextView) view.findViewById(R.id.text_add);
            img_ver = (ImageView) view.findViewById(R.id.img_ver);

            text_name.setText(cons.get(i).get_CName());
            // An empty father's or husband's name is shown as "NA" rather than as a blank line.
            if (cons.get(i).get_Cfname().equals(""))
                text_so.setText("NA");
            else
                text_so.setText(cons.get(i).get_Cfname());
            text_conid.setText(cons.get(i).get_Applicant_No());
            text_mob.setText(cons.get(i).get_Mobile_No());
            // Meter status "Y" shows the done icon, and status "N" on a verified record shows the
            // incorrect icon. Any other case, such as status "N" on an unverified record, hides
            // the icon.
            if (cons.get(i).getMeter_status().equals("Y"))
                img_ver.setImageResource(R.drawable.doness);
            else if (cons.get(i).getMeter_status().equals("N") && cons.get(i).get_is_varified().equals("Y"))
                img_ver.setImageResource(R.drawable.incorrect);
            else
                img_ver.setVisibility(View.GONE);

            text_add.setText(cons.get(i).get_BillAddress());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // The role is read again on each tap. A PMA user goes to
                    // ConsumerDetailsForPMAforVarification, and every other role goes to
                    // UMDataVarificationByJEE.
                    if (CommonPref.getUserDetails(UnmeterDatalistPMA.this).get_role().equals("PMA")) {
                        intent = new Intent(UnmeterDatalistPMA.this, ConsumerDetailsForPMAforVarification.class);
                    } else {
                        intent = new Intent(UnmeterDatalistPMA.this, UMDataVarificationByJEE.class);
                    }
                    // The whole consumer entity travels as the "object" extra. That entity type
                    // must therefore stay a kind of value that Intent extras accept.
                    intent.putExtra("object", cons.get(i));
                    startActivity(intent);

                }
            });


            return view;


        }
    }
}
