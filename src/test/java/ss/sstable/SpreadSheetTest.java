/*
 * Checks formula evaluation on a model where A1 is 2 and B1 is 3. It covers precedence,
 * parentheses, unary minus, empty cells as zero, cycles and malformed input.
 */
package ss.sstable;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class SpreadSheetTest {

	SpreadSheetTableModel model = new SpreadSheetTableModel();

	void put(String key, String value) {
		// Both the row and the column come from the key, so each put lands in the cell the key
		// names.
		model.setValueAt(new Cell(value, key), model.convertKeyToRow(key), model.convertKeyToColumn(key));
	}

	String display(String key) {
		return model.getCell(key).getDisplay();
	}

	@Before
	public void setUp() {
		Cell._model = model;
		put("A1", "2");
		put("B1", "3");
	}

	@Test
	public void formulasFollowPrecedenceAndParentheses() {
		put("C1", "=A1+B1*2");
		put("D1", "=(A1+B1)*2");
		put("E1", "= -A1 - (B1 - (1 / 4)) ");
		assertEquals("8.0", display("C1"));
		assertEquals("10.0", display("D1"));
		// -2 - (3 - 0.25) = -4.75; spaces around the terms are accepted.
		assertEquals("-4.75", display("E1"));
		assertEquals("2", display("A1"));
	}

	@Test
	public void formulasOverFormulasAndEmptyCells() {
		put("C1", "=A1*B1");
		put("D1", "=C1+Z9");
		// C1 is 2*3 = 6, and the empty Z9 adds 0.
		assertEquals("6.0", display("D1"));
	}

	@Test
	public void cyclesAndMalformedFormulas() {
		put("C1", "=D1+1");
		put("D1", "=C1*2");
		put("E1", "=E1");
		assertEquals("CYCLIC FORMULA!", display("C1"));
		assertEquals("CYCLIC FORMULA!", display("E1"));
		for (String bad : new String[] {"=A1+", "=(A1+B1", "=A1)", "=A1 B1", "=2 $ 3", "=A1 ( B1"}) {
			put("F1", bad);
			assertEquals(bad, "INVALID FORMULA!", display("F1"));
		}
	}
}
