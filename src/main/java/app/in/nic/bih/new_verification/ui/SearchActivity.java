/*
 * Lets the user pick a search field with a radio group, type a term, and find rows of the
 * SurveyDataVillWise table whose chosen column contains that term. While the user types, the
 * checked button's label is mapped to a column name in the shared searchFieldName field. Matching
 * names come from DataBaseHelper.read via getItemsFromDb and are set as a fresh dropdown adapter
 * on the autocomplete box. The search button repeats that mapping, runs a LIKE query and opens
 * ConsumerDetailsActivity or TolaConsumerData by row count. onRadioButtonClicked also writes
 * searchFieldName, so whichever of these ran last decides the column.
 */
package app.in.nic.bih.new_verification.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.in.nic.bih.new_verification.R;
import app.in.nic.bih.new_verification.db.DataBaseHelper;

import java.util.ArrayList;

public class SearchActivity extends Activity {

	/**
	 * Column name shared by every handler; it is spliced straight into the SQL text, so it has to
	 * be a real column of SurveyDataVillWise or rawQuery fails.
	 */
	public String searchFieldName;
	private RadioGroup radioSearchGroup;
	private RadioButton radioSexButton;
	private Button btnSearchThis;
	DataBaseHelper helper;

	ArrayList<String> list;
	ArrayAdapter<String> myAdapter;
	long i;
	AutoCompleteTextView txtsearchtext;
	String searchStr;

	/**
	 * Defaults to "0" and is replaced only when the launching intent carries a FirstTime extra.
	 */
	String firstTime = "0";

	/**
	 * Latest suggestion list, with the "Search an item" placeholder always put at index 0 before
	 * it is shown.
	 */
	ArrayList<String> item = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before setContentView, so this call has
		// to stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_serach_surveydata);

		if (getIntent().getStringExtra("FirstTime") != null) {
			firstTime = getIntent().getStringExtra("FirstTime");
		}

		radioSearchGroup = (RadioGroup) findViewById(R.id.radioGroup);
		helper = new DataBaseHelper(this);
		txtsearchtext = (AutoCompleteTextView) findViewById(R.id.autoCompleteSearchText);
		// Default column for when no radio button is checked; the block below overrides it only
		// for one of the four known labels.
		searchFieldName = "SurveyID";
		btnSearchThis = (Button) findViewById(R.id.btnSearch);

		try {

			// getCheckedRadioButtonId gives -1 when nothing is checked, and findViewById(-1)
			// returns null, which the null check absorbs.
			int selectedId = radioSearchGroup.getCheckedRadioButtonId();
			radioSexButton = (RadioButton) findViewById(selectedId);
			if (radioSexButton != null) {
				if (radioSexButton.getText().toString()
						.equalsIgnoreCase("Survey ID")) {
					searchFieldName = "SurveyID";
				} else if (radioSexButton.getText().toString()
						.equalsIgnoreCase("Consumer Name")) {
					searchFieldName = "ConsumerName";
				} else if (radioSexButton.getText().toString()
						.equalsIgnoreCase("Mobile No.")) {
					searchFieldName = "MobileNo";
				} else if (radioSexButton.getText().toString()
						.equalsIgnoreCase("Father Name")) {
					searchFieldName = "FatherName";

				}
			}

			txtsearchtext.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// The label mapping runs only for non-empty text; on empty text, for example
					// after a radio click clears the box, the query below still runs with the
					// previous searchStr and column.
					if (s != null) {
						if (s.length() > 0) {
							int selectedId = radioSearchGroup.getCheckedRadioButtonId();
							radioSexButton = (RadioButton) findViewById(selectedId);
							searchStr = s.toString();
							if (radioSexButton != null) {
								if (radioSexButton.getText().toString().equalsIgnoreCase("Survey ID")) 
								{
									searchFieldName = "SurveyID";
								} 
								else if (radioSexButton.getText().toString().equalsIgnoreCase("Consumer Name")) 
								{
									searchFieldName = "consumerFName";
								} 
								else if (radioSexButton.getText().toString().equalsIgnoreCase("Mobile No."))
								{searchFieldName = "mobilrNum"; } 
								else if (radioSexButton.getText().toString().equalsIgnoreCase("Father Name")) 
								{searchFieldName = "fatherName"; }
							}
						}
					}
					// Rebuilds the suggestions on every change: typing "12" in Survey ID mode
					// queries column SurveyID for "12" and lists the matches under the
					// placeholder.
					item = getItemsFromDb(searchStr, searchFieldName);
					item.add(0, "Search an item");
					myAdapter = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_dropdown_item_1line, item);
					// A threshold of 1 opens the dropdown as soon as one character is typed.
					txtsearchtext.setThreshold(1);
					txtsearchtext.setTextColor(Color.BLUE);
					txtsearchtext.setAdapter(myAdapter);
				}
			});
		} 
		catch (NullPointerException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}

		btnSearchThis.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// get selected radio button from radioGroup
				int selectedId = radioSearchGroup.getCheckedRadioButtonId();
				// find the radiobutton by returned id
				radioSexButton = (RadioButton) findViewById(selectedId);
				// With no button checked, no query runs and the else branch asks the user to pick
				// an option.
				if (radioSexButton != null) 
				{
					if(radioSexButton.getText().toString().equalsIgnoreCase("Survey ID"))
					{
						searchFieldName = "SurveyID";
					}
					else if(radioSexButton.getText().toString().equalsIgnoreCase("Consumer Name"))
					{
						searchFieldName = "consumerFName";
					}
					else if(radioSexButton.getText().toString().equalsIgnoreCase("Mobile No."))
					{
						searchFieldName = "mobilrNum";
					}
					else if(radioSexButton.getText().toString().equalsIgnoreCase("Father Name"))
					{
						searchFieldName = "fatherName";
					}
					String sql = "";
					sql += "SELECT * FROM SurveyDataVillWise ";
					// The column goes into the SQL text while the term is bound through the ?
					// argument; wrapping it in % signs matches it anywhere, so "ram" matches
					// "Sriram".
					sql += " WHERE " + searchFieldName + " LIKE ?";
					// A new helper is opened per click and closed together with the cursor after
					// the branches.
					DataBaseHelper placeData = new DataBaseHelper(SearchActivity.this);
					SQLiteDatabase db = placeData.getReadableDatabase();
					Cursor cur = db.rawQuery(sql, new String[] {"%" + txtsearchtext.getText().toString().trim() + "%"});
					if (cur.getCount() > 0) 
					{
						while (cur.moveToNext()) 
						{
							// A single match goes straight to ConsumerDetailsActivity. Several
							// matches go once to TolaConsumerData with the same field and term, so
							// it can list them.
							if (cur.getCount() == 1) 
							{
								Intent cPannel = new Intent(getApplicationContext(),	ConsumerDetailsActivity.class);
								cPannel.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
								cPannel.putExtra("SearchOnFiled",	searchFieldName);
								cPannel.putExtra("SearchFor",	txtsearchtext.getText().toString().trim());
								// KEY_id is the SurveyID of the one matching row.
								cPannel.putExtra("KEY_id", cur.getString(cur.getColumnIndex("SurveyID")));
								startActivity(cPannel);
							} else {
								Intent cPannel = new Intent(getApplicationContext(),TolaConsumerData.class);
								cPannel.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								cPannel.putExtra("SearchOnFiled",searchFieldName);
								cPannel.putExtra("SearchFor",txtsearchtext.getText().toString().trim());	
								// Only the first row's TollaCode is sent, since the break leaves
								// the loop after the first launch; tolaName carries the search
								// term, which TolaConsumerData shows as its heading.
								cPannel.putExtra("tolaID", cur.getString(cur.getColumnIndex("TollaCode")));
								cPannel.putExtra("tolaName", txtsearchtext.getText().toString().trim());
								startActivity(cPannel);
								break;
							}

						}

					} 
					
					else {
						Toast.makeText(SearchActivity.this,"Sorry, no record found for "+ searchFieldName + ": '"+txtsearchtext.getText().toString().trim() + "'",Toast.LENGTH_SHORT).show();
					}
					// startActivity returns at once, so the cursor and helper are still closed on
					// every path that ran the query.
					cur.close();
					placeData.close();
				} else {	
				Toast.makeText(SearchActivity.this,"Please select any one of the above option.", Toast.LENGTH_SHORT).show();
				}

			}

		});

	}

	/**
	 * Same rebuild as the text watcher but with the activity as context; it calls
	 * notifyDataSetChanged on the old adapter first, so myAdapter has to be set before this is
	 * called.
	 */
	public void populatAutoText() 
	{
		item = getItemsFromDb(searchStr, searchFieldName);
		item.add(0, "Search an item");
		myAdapter.notifyDataSetChanged();
		myAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, item);
		txtsearchtext.setThreshold(1);
		txtsearchtext.setAdapter(myAdapter);
	}

	// checked listener method of radio button
	public void onRadioButtonClicked(View view) 
	{
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();
		// Check which radio button was clicked
		switch (view.getId()) 
		{
		// Each case clears the box, which fires the text watcher, and sets the keyboard: numbers
		// for survey ID and mobile, text for the two names.
		case R.id.radioCon:
			if (checked)
				searchFieldName = "consumerFName";
			txtsearchtext.setText("");
			txtsearchtext.setInputType(InputType.TYPE_CLASS_TEXT);
			break;
		case R.id.radioMob:
			if (checked)
				searchFieldName = "mobilrNum";
			txtsearchtext.setText("");
			txtsearchtext.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case R.id.radioSur:
			if (checked)
				searchFieldName = "SurveyID";
			txtsearchtext.setText("");
			txtsearchtext.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case R.id.radioFat:
			if (checked)
				searchFieldName = "fatherName";
			txtsearchtext.setText("");
			txtsearchtext.setInputType(InputType.TYPE_CLASS_TEXT);
			break;

		default:
			break;
		}
		// Runs for every click, including ids that match no case.
		txtsearchtext.setFocusable(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Keeps only objectName from each MyObject that DataBaseHelper.read returns for the term and
	 * column; the result also replaces the list field.
	 */
	public ArrayList<String> getItemsFromDb(String searchTerm, String fieldName) 
	{
		// add items on the array dynamically
		DataBaseHelper placeData = new DataBaseHelper(this);
		list = new ArrayList<String>();
		ArrayList<MyObject> products = placeData.read(searchTerm, fieldName);
		for (MyObject record : products) {
			list.add(record.objectName);
		}
		return list;
	}

}
