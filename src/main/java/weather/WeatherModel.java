/*
 * A serializable weather bean holding a city, temperature and conditions; each setter stores the
 * new value first, then reports the old and new values under the property's name to the registered
 * listeners.
 */
package weather;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * The weather of a place: a bean whose changes are told to its property
 * change listeners.
 */
public class WeatherModel implements Serializable {

	/**
	 * Initial values, shown until a setter runs.
	 */
	private String city = "Chapel Hill";
	private int temperature = 70;
	private String conditions = "Sunny";
	/**
	 * Events carry this model as their source; no event is sent when old and new values are equal
	 * and non-null, and serialization keeps only listeners that are themselves Serializable.
	 */
	private PropertyChangeSupport propertyChange = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChange.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChange.removePropertyChangeListener(l);
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		String old = this.city;
		this.city = city;
		propertyChange.firePropertyChange("city", old, city);
	}

	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int temperature) {
		int old = this.temperature;
		this.temperature = temperature;
		propertyChange.firePropertyChange("temperature", old, temperature);
	}

	public String getConditions() {
		return conditions;
	}

	public void setConditions(String conditions) {
		String old = this.conditions;
		this.conditions = conditions;
		propertyChange.firePropertyChange("conditions", old, conditions);
	}
}
