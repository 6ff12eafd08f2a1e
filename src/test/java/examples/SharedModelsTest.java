/*
 * Shares example models between two SyncObjectEditor peers over a server started once for the
 * class. share starts A with a new model and B replicating it, then returns both uiFrames. A test
 * types into one frame and reads the other through Peer.values. Plain beans update without further
 * steps. The Budget models are checked after synchronizeAction on both sides, or, in the first
 * Budget test, on A's side only, with the replica then awaited. The old BudgetEditor's test has
 * each peer create a budget and replicate the other's.
 */
package examples;

import static edu.rentetor.sync.server.Peer.eventually;
import static edu.rentetor.sync.server.Peer.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import org.junit.BeforeClass;
import org.junit.Test;

import edu.rentetor.sync.server.Peer;

/** The plain models shared through examples.SyncObjectEditor, and the old budget's own editor. */
public class SharedModelsTest {

	/**
	 * objects counts the models created on this class's server so far, and each new one is taken
	 * to be named object plus the new count.
	 */
	static int port, objects;

	@BeforeClass
	public static void startServer() throws Exception {
		port = Peer.startServer();
	}

	/** A shares a new model; B replicates it. Returns their frames. */
	static Frame[] share(String model) throws Exception {
		Peer a = new Peer(port, "examples.SyncObjectEditor", model);
		Peer b = new Peer(port, "examples.SyncObjectEditor", null);
		// The pre-increment means the first model shared is named object1.
		b.client("replicate", "object" + ++objects, model);
		return new Frame[] { a.frames("uiFrame").get(0), b.frames("uiFrame").get(0) };
	}

	@Test
	public void loansAndNanoModelsShowTheOthersChanges() throws Exception {
		Frame[] loan = share("examples.loan.ALoan");
		Peer.type(loan[0], "principal", 0, "1200");
		// A principal of 1200 shows up in B as a yearly interest of 72.
		assertTrue(eventually(() -> values(loan[1], "yearlyInterest").equals(java.util.List.of("72"))));

		Frame[] pair = share("examples.loan.ALoanPair");
		Peer.type(pair[1], "principal", 0, "5000");
		// B types into the first of the pair's principal fields. A must then show three principal
		// values, 5000, 0 and 5000, in that order.
		assertTrue(eventually(() -> values(pair[0], "principal").equals(java.util.List.of("5000", "0", "5000"))));

		Frame[] controls = share("examples.nano.NanoControls");
		Peer.type(controls[0], "gridSpacing", 0, "25");
		// The boolean is typed as its text, "true".
		Peer.type(controls[0], "rulerGridEnabled", 0, "true");
		assertTrue(eventually(() -> values(controls[1], "gridSpacing").equals(java.util.List.of("25"))
				&& values(controls[1], "rulerGridEnabled").equals(java.util.List.of("true"))));

		Frame[] questions = share("examples.nano.NanoQuestions");
		// This model's property label is the question's text itself.
		Peer.type(questions[1], "How tall is the phantom?", 0, "40 nm");
		assertTrue(eventually(() -> values(questions[0], "How tall is the phantom?").equals(java.util.List.of("40 nm"))));
	}

	/** After init, ALoan's add takes a Loan: the dialog makes an ALoan, whose principal is typed in. */
	@Test
	public void aLoanAddsALoanMadeInTheDialogAfterInit() throws Exception {
		Frame[] loan = share("examples.loan.ALoan");
		// init is chosen before add. answer's thread fills the dialog's principal field with 1000
		// and presses OK.
		Peer.choose(loan[0], "init");
		Peer.answer(d -> Peer.type(d, "principal", 0, "1000"));
		Peer.choose(loan[0], "add");
		assertEquals("[1000]", values(loan[0], "principal").toString());
		assertTrue(eventually(() -> values(loan[1], "principal").equals(java.util.List.of("1000"))));
	}

	@Test
	public void aNativeBudgetIsSeenAfterSynchronize() throws Exception {
		Peer a = new Peer(port, "examples.SyncObjectEditor", "Budget");
		Peer b = new Peer(port, "examples.SyncObjectEditor", null);
		b.client("replicate", "object" + ++objects, "Budget");
		Frame fa = a.frames("uiFrame").get(0), fb = b.frames("uiFrame").get(0);
		Peer.type(fa, "Direct Costs", 0, "100.0");
		// A synchronizes after typing, then B's total is awaited; 100 in direct costs with no
		// researchers gives a total of 100.0.
		a.client("synchronizeAction");
		assertTrue(eventually(() -> values(fb, "Total Costs").equals(java.util.List.of("100.0"))));
	}

	/** A Budget inside a BudgetVector (shown in place) and a BudgetTable (opened in its own editor). */
	@Test
	public void budgetsInsideAVectorAndATableAreSeenAfterSynchronize() throws Exception {
		for (String model : new String[] { "BudgetVector", "BudgetTable" }) {
			Peer a = new Peer(port, "examples.SyncObjectEditor", model);
			Peer b = new Peer(port, "examples.SyncObjectEditor", null);
			b.client("replicate", "object" + ++objects, model);
			Frame fa = a.frames("uiFrame").get(0), fb = b.frames("uiFrame").get(0);
			// For BudgetTable, the Budget is edited in the editor opened from the Marta row; for
			// BudgetVector, it is edited in place in A's frame.
			Peer.type(model.equals("BudgetTable") ? open(fa, "Marta") : fa, "Direct Costs", 0, "500");
			a.client("synchronizeAction");
			// A sends its change and B takes it in, so B's value can be read at once.
			b.client("synchronizeAction");
			assertEquals("500.0", values(model.equals("BudgetTable") ? open(fb, "Marta") : fb, "Direct Costs").get(0));
		}
	}

	/** Presses the button that a map's row shows for a bean value; returns the editor it opens. */
	static Frame open(Frame f, String key) throws Exception {
		java.util.List<Frame> before = java.util.Arrays.asList(Frame.getFrames());
		java.util.List<java.awt.Component> cs = Peer.all(f);
		// The component just after the key's label, in component order, is taken as that row's
		// button.
		java.awt.Component b = cs.get(cs.indexOf(cs.stream().filter(c -> c instanceof java.awt.Label && ((java.awt.Label) c).getText().equals(key)).findFirst().get()) + 1);
		javax.swing.SwingUtilities.invokeAndWait(() -> b.dispatchEvent(new java.awt.event.ActionEvent(b, java.awt.event.ActionEvent.ACTION_PERFORMED, "")));
		// The editor is the first showing frame that was not there before the press.
		return java.util.Arrays.stream(Frame.getFrames()).filter(k -> !before.contains(k) && k.isShowing()).findFirst().get();
	}

	@Test
	public void theOldBudgetEditorSharesItsBudget() throws Exception {
		// Both peers create a budget, named object n and object n+1, and each replicates the
		// other's. Each peer then has two uiFrames, and B's second frame shows A's budget.
		Peer a = new Peer(port, "examples.budget.oldBudget.BudgetEditor", "examples.budget.oldBudget.Budget");
		String name = "object" + ++objects;
		Peer b = new Peer(port, "examples.budget.oldBudget.BudgetEditor", "examples.budget.oldBudget.Budget");
		String nameB = "object" + ++objects;
		b.client("replicate", name, "examples.budget.oldBudget.Budget");
		a.client("replicate", nameB, "examples.budget.oldBudget.Budget");
		Frame fa = a.frames("uiFrame").get(0), fb = b.frames("uiFrame").get(1);
		Peer.type(fa, "directCosts", 0, "100");
		Peer.choose(fa, "increment");
		String incremented = values(fa, "directCosts").toString();
		// Incrementing 100 gives 105, but float text may show 104.9…, so either form is accepted.
		assertTrue(incremented.startsWith("[104.9") || incremented.equals("[105.0]"));
		a.client("synchronizeAction");
		Thread.sleep(300);
		// After only A's synchronize, B's copy still shows 0.0; B sees the change only after its
		// own synchronize.
		assertEquals("[0.0]", values(fb, "directCosts").toString());
		b.client("synchronizeAction");
		assertEquals(incremented, values(fb, "directCosts").toString());

		// B changes A's budget: A's one window for it shows the change, and no other opens
		Peer.type(fb, "directCosts", 0, "300");
		b.client("synchronizeAction");
		a.client("synchronizeAction");
		assertEquals("[300.0]", values(fa, "directCosts").toString());
		// A must still have exactly two windows, so B's change opened no new one.
		assertEquals(2, a.frames("uiFrame").size());
	}
}
