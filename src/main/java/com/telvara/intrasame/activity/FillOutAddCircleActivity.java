/*
 * Guides a two-step pick, a city and then a circle, and enables OK once a circle is set. The rows
 * get ChooseCityClickListener and ChooseCircleClickListener, and onActivityResult routes request
 * code 1 to onCityResult and 2 to onCircleResult. city and circle hold the picks. A new city
 * clears circle, and refreshChooseState enables the circle row only while city is non-null.
 */
package com.telvara.intrasame.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.telvara.protocol.api.ApiModels;
import com.telvara.intrasame.R;
import com.telvara.intrasame.model.ChooseCityModel;

public class FillOutAddCircleActivity extends TataActivity {
	
	@Bind(R.id.title_bar_back)
	View titleBarBack;
	@Bind(R.id.btn_ok)
	Button btnOk;
	@Bind(R.id.layout_choose_city)
	View layoutChooseCity;
	@Bind(R.id.layout_choose_circle)
	View layoutChooseCircle;
	@Bind(R.id.tv_city_name)
	TextView tvCityName;
	@Bind(R.id.tv_circle_name)
	TextView tvCircleName;
	
	private Intent intent = new Intent();
	ChooseCityModel city;
	int type;
	ApiModels.Organization circle;
	
	
	
	public static ApiModels.Organization getCircleFromIntent(Intent intent) {
		try {
			// Returns null for a null intent or for bytes in the tata_mkey_organization extra that
			// fail protobuf parsing.
			return intent == null ? null : ApiModels.Organization.parseFrom(intent.getByteArrayExtra("tata_mkey_organization"));
		} catch (InvalidProtocolBufferNanoException e) {
			return null;
		}
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_fill_out_add_circle);
	}

	@Override
	protected void bindViews() {
		ButterKnife.bind(this);
		// The value is -1 when the launching Intent has no type extra.
		this.type = getIntent().getIntExtra("type", -1);
	}

	@Override
	protected void initViews() {
		// city is still null here, so the circle row starts disabled, with its disabled text and
		// colour.
		refreshChooseState();
	}

	@Override
	protected void setListeners() {
		titleBarBack.setOnClickListener(new FinishClickListener(this));
		layoutChooseCity.setOnClickListener(new ChooseCityClickListener(this));
		layoutChooseCircle.setOnClickListener(new ChooseCircleClickListener(this));
		btnOk.setOnClickListener(new CircleResultClickListener(this));
	}

	@Override
	protected void initData() {
	}

	public void onCityResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			// A non-OK result, null data or a missing city extra leaves the current picks
			// unchanged.
			ChooseCityModel city = ChooseCityActivity.getCityFromIntent(data);
			if (city != null) {
				tvCityName.setText(city.getName());
				this.city = city;
				// The order matters. resetCircle clears the circle, refreshChooseState then
				// enables the row, and updateOkButton disables OK because circle is now null.
				resetCircle();
				refreshChooseState();
				updateOkButton();
			}
		}
	}

	public void onCircleResult(int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			// The circle is read with ChooseCircleActivity's getter, not this class's own
			// getCircleFromIntent.
			this.circle = ChooseCircleActivity.getCircleFromIntent(data);
			if (circle != null) {
				tvCircleName.setText(circle.name);
				updateOkButton();
			}
		}
	}

	public void updateOkButton() {
		// OK is enabled exactly when circle is non-null.
		btnOk.setEnabled(circle != null);
	}

	public void resetCircle() {
		tvCircleName.setText(R.string.choose_circle);
		this.circle = null;
	}

	public void refreshChooseState() {
		boolean cityEnabled = city != null;
		layoutChooseCircle.setEnabled(cityEnabled);
		// The label text is reset here as well, so calling this after a circle was chosen replaces
		// the shown circle name.
		tvCircleName.setText(cityEnabled ? R.string.choose_circle : R.string.choose_circle_disabled);
		tvCircleName.setTextColor(getResources().getColor(cityEnabled ? R.color.text_enable : R.color.text_disable));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Only codes 1 and 2 are handled; any other request code is ignored here.
		case 1:
			onCityResult(resultCode, data);
			break;
		case 2:
			onCircleResult(resultCode, data);
			break;
		default:
			break;
		}
	}

}
