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

	static int port, objects;

	@BeforeClass
	public static void startServer() throws Exception {
		port = Peer.startServer();
	}

	/** A shares a new model; B replicates it. Returns their frames. */
	static Frame[] share(String model) throws Exception {
		Peer a = new Peer(port, "examples.SyncObjectEditor", model);
		Peer b = new Peer(port, "examples.SyncObjectEditor", null);
		b.client("replicate", "object" + ++objects, model);
		return new Frame[] { a.frames("uiFrame").get(0), b.frames("uiFrame").get(0) };
	}

	@Test
	public void loansAndNanoModelsShowTheOthersChanges() throws Exception {
		Frame[] loan = share("examples.loan.ALoan");
		Peer.type(loan[0], "principal", 0, "1200");
		assertTrue(eventually(() -> values(loan[1], "yearlyInterest").equals(java.util.List.of("72"))));

		Frame[] pair = share("examples.loan.ALoanPair");
		Peer.type(pair[1], "principal", 0, "5000");
		assertTrue(eventually(() -> values(pair[0], "principal").equals(java.util.List.of("5000", "0", "5000"))));

		Frame[] controls = share("examples.nano.NanoControls");
		Peer.type(controls[0], "gridSpacing", 0, "25");
		Peer.type(controls[0], "rulerGridEnabled", 0, "true");
		assertTrue(eventually(() -> values(controls[1], "gridSpacing").equals(java.util.List.of("25"))
				&& values(controls[1], "rulerGridEnabled").equals(java.util.List.of("true"))));

		Frame[] questions = share("examples.nano.NanoQuestions");
		Peer.type(questions[1], "How tall is the phantom?", 0, "40 nm");
		assertTrue(eventually(() -> values(questions[0], "How tall is the phantom?").equals(java.util.List.of("40 nm"))));
	}

	/** ALoan's add takes a Loan: the dialog makes an ALoan, whose principal is typed in. */
	@Test
	public void aLoanAddsALoanMadeInTheDialog() throws Exception {
		Frame[] loan = share("examples.loan.ALoan");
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
		a.client("synchronizeAction");
		assertTrue(eventually(() -> values(fb, "Total Costs").equals(java.util.List.of("100.0"))));
	}

	@Test
	public void theOldBudgetEditorSharesItsBudget() throws Exception {
		Peer a = new Peer(port, "examples.budget.oldBudget.BudgetEditor", "examples.budget.oldBudget.Budget");
		String name = "object" + ++objects;
		Peer b = new Peer(port, "examples.budget.oldBudget.BudgetEditor", null);
		b.client("replicate", name, "examples.budget.oldBudget.Budget");
		Frame fa = a.frames("uiFrame").get(0), fb = b.frames("uiFrame").get(0);
		Peer.type(fa, "directCosts", 0, "100");
		Peer.choose(fa, "increment");
		String incremented = values(fa, "directCosts").toString();
		assertTrue(incremented.startsWith("[104.9") || incremented.equals("[105.0]"));
		a.client("synchronizeAction");
		Thread.sleep(300);
		assertEquals("[0.0]", values(fb, "directCosts").toString());
		b.client("synchronizeAction");
		assertEquals(incremented, values(fb, "directCosts").toString());
	}
}
