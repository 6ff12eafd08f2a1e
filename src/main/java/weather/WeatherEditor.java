package weather;

import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.beans.PropertyChangeListener;

/**
 * The editor WeatherView registers for a WeatherModel: a field for each
 * weather property. Enter in a field sets the model; the model's changes show
 * in the fields.
 */
public class WeatherEditor extends Panel {

	protected WeatherModel model;
	protected TextField city = new TextField(16), temperature = new TextField(16), conditions = new TextField(16);

	public WeatherEditor(WeatherModel model) {
		this.model = model;
		setLayout(new GridLayout(3, 2));
		add(new Label("City"));
		add(city);
		add(new Label("Temperature"));
		add(temperature);
		add(new Label("Conditions"));
		add(conditions);
		city.addActionListener(e -> model.setCity(city.getText()));
		conditions.addActionListener(e -> model.setConditions(conditions.getText()));
		temperature.addActionListener(e -> {
			try {
				model.setTemperature(Integer.parseInt(temperature.getText().trim()));
			} catch (NumberFormatException x) {
				show(model);
			}
		});
		// a lambda is not Serializable: it never travels in the model's snapshots
		PropertyChangeListener l = e -> show(model);
		model.addPropertyChangeListener(l);
		show(model);
	}

	protected void show(WeatherModel m) {
		city.setText(m.getCity());
		temperature.setText(Integer.toString(m.getTemperature()));
		conditions.setText(m.getConditions());
	}
}
