/*
 * Test screen for the ill-status grid, which shows the three comma-separated items. Export copies
 * the adapter's current selection into exportText and shows it. Import opens a SelectIllDialog
 * given that text, so an exported selection can be fed back into the dialog.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.ixneren.common.customview.dialog.SelectIllDialog;
import com.ixneren.common.utils.LogUtils;
import com.ixneren.glucose.R;
import com.ixneren.glucose.adapter.IllStatusAdapter;

public class TestGridActivity extends Activity implements View.OnClickListener {

	GridView gridView;
	IllStatusAdapter adapter;
	String illStatusItems = "抽搐,出汗,乏力";
	Button importButton;
	Button exportButton;
	/**
	 * Holds the last exported selection. It stays empty until Export is pressed, so Import before
	 * then hands the dialog an empty string.
	 */
	String exportText = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btImport : {
				SelectIllDialog dialog = new SelectIllDialog(this, exportText);
				dialog.setDialogButtonListener(new TestGridDialogListener(this));
				dialog.setTitle(R.string.user_edit_illstatus_dialog_title);
				dialog.setButtonTexts("确定", "取消");
				dialog.show();
				break;
			}
			case R.id.btExport : {
				exportText = adapter.getSelectedText();
				LogUtils.log("TestGridActivity", "doExport: " + exportText);
				Toast.makeText(this, exportText, Toast.LENGTH_LONG).show();
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the ill-status dialog's layout, which supplies the grid and both buttons looked
		// up below.
		setContentView(R.layout.dialog_select_ill_status);

		gridView = (GridView) findViewById(R.id.gvIllStatus);
		adapter = new IllStatusAdapter(this, illStatusItems);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new TestGridItemClickListener(this));

		importButton = (Button) findViewById(R.id.btImport);
		exportButton = (Button) findViewById(R.id.btExport);

		importButton.setOnClickListener(this);
		exportButton.setOnClickListener(this);
	}
}
