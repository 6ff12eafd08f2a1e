/*
 * Checks how a replicated wrapper takes in another copy of its model, with no server involved.
 * Each model is converted by DelegatedUtils into a Replicated proxy. A serialized copy of the
 * model is then changed and handed to takeIn. Each test checks the local model's values and the
 * listener events that fired. Other tests check that a snapshot's bytes hold no listener, and that
 * budget.Test takes in a changed copy of itself directly.
 */
package edu.rentetor.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import budget.ListenableVector;
import bus.uigen.VectorListener;
import ss.colabss.SyncSpreadSheetTableModel;
import ss.sstable.Cell;
import weather.WeatherModel;

public class ReplicationRulesTest {

	/**
	 * Closing the ObjectOutputStream in the try block flushes it, so toByteArray holds the whole
	 * stream.
	 */
	static byte[] bytes(Object o) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(b)) {
			out.writeObject(o);
		}
		return b.toByteArray();
	}

	/**
	 * Round-trips through serialization, so the copy shares no objects with the model it came
	 * from.
	 */
	static Object copy(Object o) throws Exception {
		return new ObjectInputStream(new ByteArrayInputStream(bytes(o))).readObject();
	}

	static Replicated proxy(Object model) {
		Replicated r = DelegatedUtils.convertObject(model);
		((Delegated) r).registerAsListener();
		((Delegated) r).registerAsListener();
		return r;
	}

	@Test
	public void aSnapshotNeverCarriesListeners() throws Exception {
		SyncSpreadSheetTableModel sheet = new SyncSpreadSheetTableModel();
		Replicated r = proxy(sheet);
		// The listener is added after the proxy exists. If the snapshot carried listeners, a class
		// name containing "Listener" would then appear in the serialized bytes.
		sheet.addTableModelListener(e -> { });
		// ISO-8859-1 maps each byte to exactly one char, so class names in the raw stream can be
		// searched as text.
		String shipped = new String(bytes(r.snapshot()), "ISO-8859-1");
		assertFalse(shipped.contains("Listener"));
	}

	@Test
	public void propertiesAreTakenInThroughTheSetters() throws Exception {
		WeatherModel model = new WeatherModel();
		Replicated r = proxy(model);
		WeatherModel other = (WeatherModel) copy(model);
		other.setTemperature(81);
		List<String> heard = new ArrayList<String>();
		model.addPropertyChangeListener(e -> heard.add(e.getPropertyName()));
		// Only the temperature differs between the copies, and the listener hears exactly one
		// event named temperature. That shows takeIn went through the setter, not a direct field
		// write.
		r.takeIn(other);
		assertEquals(81, model.getTemperature());
		assertEquals("[temperature]", heard.toString());
	}

	@Test
	public void hashtableChangesAreTakenInByPutAndRemove() throws Exception {
		SyncSpreadSheetTableModel sheet = new SyncSpreadSheetTableModel();
		// Cell's static _model must point at this sheet before any cell is put.
		Cell._model = sheet;
		sheet.put("A1", "1");
		sheet.put("B1", "2");
		Replicated r = proxy(sheet);
		SyncSpreadSheetTableModel other = (SyncSpreadSheetTableModel) copy(sheet);
		other.remove("A1");
		other.put("C3", "=B1*2");
		List<Integer> rows = new ArrayList<Integer>();
		sheet.addTableModelListener(e -> rows.add(e.getFirstRow()));
		r.takeIn(other);
		assertNull(sheet.get("A1"));
		assertEquals("=B1*2", ((Cell) sheet.get("C3")).getValue());
		assertEquals("2", ((Cell) sheet.get("B1")).getValue());
		// After taking in the copy, B1 and C3 are left, A1 is gone, and B1 keeps its value.
		assertEquals(2, sheet.size());
		// The table events must include first rows 0 and 2, the zero-based rows of the removed A1
		// and the added C3.
		assertEquals(true, rows.contains(2) && rows.contains(0));
	}

	@Test
	public void vectorChangesAreTakenInAsInsertsAndRemovals() throws Exception {
		ListenableVector v = new ListenableVector();
		for (String s : new String[] {"a", "b", "c"})
			v.addElement(s);
		Replicated r = proxy(v);
		ListenableVector other = (ListenableVector) copy(v);
		other.setElementAt("x", 1);
		other.addElement("d");
		List<String> heard = new ArrayList<String>();
		v.addVectorListener(new VectorListener() {
			public void elementAdded(Object source, Object element) { heard.add("+" + element); }
			public void elementInserted(Object source, Object element, int pos) { heard.add("+" + element + pos); }
			public void elementChanged(Object source, Object element, int pos) { heard.add("~" + element + pos); }
			public void elementRemoved(Object source, Object element) { heard.add("-" + element); }
			public void elementRemoved(Object source, int pos) { heard.add("-" + pos); }
		});
		r.takeIn(other);
		List<Object> now = new ArrayList<Object>();
		for (int i = 0; i < v.size(); i++)
			now.add(v.elementAt(i));
		assertEquals("[a, x, c, d]", now.toString());
		// Trace: v is [a, b, c] and the copy is [a, x, c, d]. Removals run from the back, at
		// position 2 and then 1, leaving [a]. Inserts then add x at 1, c at 2 and d at 3. Removing
		// back to front keeps the lower indices valid, and d arrives as an insert with a position
		// rather than as an add.
		assertEquals("[-2, -1, +x1, +c2, +d3]", heard.toString());
	}

	@Test
	public void aNativeObjectKeepsItselfAndTakesInFields() throws Exception {
		budget.Test t = new budget.Test();
		budget.Test other = (budget.Test) copy(t);
		other.goodbye();
		// A native object is given the changed copy directly, with no proxy, and afterwards shows
		// the copy's field value.
		t.takeIn(other);
		assertEquals("goodbye", t.getAnotherString().toString());
	}
}
