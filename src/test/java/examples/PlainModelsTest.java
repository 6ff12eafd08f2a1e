package examples;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import examples.loan.ALoan;
import examples.loan.ALoanPair;
import edu.rentetor.sync.server.Peer;
import examples.nano.NanoControls;

public class PlainModelsTest {

	/**
	 * Exercises the example models directly, without a server. The checks cover ALoan's derived
	 * interests and events, ALoanPair's total, both Budget classes, the top-level BudgetEditor's
	 * menu and toolbar, and NanoControls' reset.
	 */
	@Test
	public void loanInterestsFollowThePrincipal() {
		// The loan count is static and grows across tests, so only the increase is checked.
		int before = ALoan.getNumLoans();
		ALoan loan = new ALoan(1200);
		List<String> heard = new ArrayList<String>();
		loan.addPropertyChangeListener(e -> heard.add(e.getPropertyName()));
		// A principal of 1200 gives a yearly interest of 72 (6%), and 72 / 12 gives the monthly 6.
		assertEquals(72, loan.getYearlyInterest());
		assertEquals(6, loan.getMonthlyInterest());
		// Setting yearly interest works back to the principal: 120 / 0.06 = 2000. Monthly 3 gives
		// yearly 36, so the principal becomes 600.
		loan.setYearlyInterest(120);
		assertEquals(2000, loan.getPrincipal());
		loan.setMonthlyInterest(3);
		assertEquals(600, loan.getPrincipal());
		// Adding a loan of 400 to 600 gives 1000. This test constructs two loans, so the count
		// rises by 2.
		loan.add(new ALoan(400));
		assertEquals(1000, loan.getPrincipal());
		assertEquals(before + 2, ALoan.getNumLoans());
		assertEquals("principal", heard.get(0));
		assertEquals(true, heard.contains("monthlyInterest"));
	}

	@Test
	public void aLoanPairTotalsItsLoans() {
		ALoanPair pair = new ALoanPair(new ALoan(100), new ALoan(250));
		List<String> heard = new ArrayList<String>();
		pair.addPropertyChangeListener(e -> heard.add(e.getPropertyName()));
		assertEquals(350, pair.getTotalLoan().getPrincipal());
		pair.setHouseLoan(new ALoan(1000));
		// The new house loan of 1000 replaces the 100 loan, so the total becomes 1000 + 100 =
		// 1100.
		assertEquals(1100, pair.getTotalLoan().getPrincipal());
		assertEquals("[houseLoan, totalLoan]", heard.toString());
		assertEquals(0, new ALoanPair().getTotalLoan().getPrincipal());
	}

	@Test
	public void budgetsTotalAndStep() throws Exception {
		// Budget is in the default package, which cannot be imported, so it is loaded by name and
		// driven by reflection.
		Object top = Class.forName("Budget").getConstructor().newInstance();
		Class<?> c = top.getClass();
		c.getMethod("setDirectCosts", edu.rentetor.sync.ReplicatedFloat.class).invoke(top, new edu.rentetor.sync.ReplicatedFloat(1000f));
		c.getMethod("setNumberOfResearchers", edu.rentetor.sync.ReplicatedInteger.class).invoke(top, new edu.rentetor.sync.ReplicatedInteger(2));
		c.getMethod("increment").invoke(top);
		// Incrementing raises direct costs of 1000 by 5% to 1050. Two researchers add 4000 to the
		// total.
		assertEquals(1050f + 4000f, (Float) c.getMethod("getTotal").invoke(top), 0.01f);

		examples.budget.oldBudget.Budget old = new examples.budget.oldBudget.Budget();
		List<String> heard = new ArrayList<String>();
		old.addPropertyChangeListener(e -> heard.add(e.getPropertyName()));
		old.setDirectCosts(200f);
		old.setNumberOfResearchers(3);
		old.decrement();
		// Decrementing lowers 200 by 5% to 190. Three researchers add 6000, giving a total of
		// 6190.
		assertEquals(190f, old.getDirectCosts(), 0.01f);
		assertEquals(190f + 6000f, old.getTotal(), 0.01f);
		assertEquals(190, old.replicatedDirectCosts.intValue());
		assertEquals(3, old.replicatedNumberOfResearchers.intValue());
		// Each setter fires its own property and then total, and decrement fires directCosts and
		// then total.
		assertEquals("[directCosts, total, numberOfResearchers, total, directCosts, total]", heard.toString());
	}

	/** The top-level BudgetEditor opens a Budget: its BeanInfo's menu and toolbar buttons act on it. */
	@Test
	public void theBudgetEditorOpensABudgetWithItsMenuAndToolbar() throws Exception {
		// The frames that exist beforehand are kept, so the editor's new frame can be found as the
		// one not in this list.
		List<java.awt.Frame> before = java.util.Arrays.asList(java.awt.Frame.getFrames());
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			try {
				Class.forName("BudgetEditor").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		java.awt.Frame f = java.util.Arrays.stream(java.awt.Frame.getFrames()).filter(k -> !before.contains(k) && k.isShowing()).findFirst().get();
		assertEquals("Make Changes", f.getMenuBar().getMenu(0).getLabel());
		// answer starts a thread that waits for the argument dialog, so it must be started before
		// choose opens that dialog.
		Peer.answer(d -> Peer.type(d, "ReplicatedInteger", 0, "3"));
		Peer.choose(f, "Set Team Size");
		// Three researchers with no direct costs give a total of 6000.
		assertEquals("[6000.0]", Peer.values(f, "Total Costs").toString());
		Peer.type(f, "Direct Costs", 0, "1000");
		Peer.type(f, "Number Of Researchers", 0, "2");
		// 1000 plus 2 × 2000 gives 5000; the toolbar's increment button then raises direct costs
		// to 1050.
		assertEquals("[5000.0]", Peer.values(f, "Total Costs").toString());
		javax.swing.SwingUtilities.invokeAndWait(() -> Peer.all(f).stream()
				.filter(c -> c instanceof java.awt.Button && ((java.awt.Button) c).getLabel().equals("increment"))
				.forEach(c -> c.dispatchEvent(new java.awt.event.ActionEvent(c, java.awt.event.ActionEvent.ACTION_PERFORMED, "increment"))));
		assertEquals("[1050.0]", Peer.values(f, "Direct Costs").toString());
	}

	@Test
	public void nanoControlsResetToTheirStartingValues() {
		NanoControls n = new NanoControls();
		// The starting values are read rather than assumed, and the reset must restore them.
		int spacing = n.getGridSpacing(), scale = n.getZScale();
		List<String> heard = new ArrayList<String>();
		n.addPropertyChangeListener(e -> heard.add(e.getPropertyName()));
		n.setGridSpacing(spacing + 5);
		n.setZScale(scale * 3);
		n.setRulerGridEnabled(true);
		n.resetPhantom();
		assertEquals(spacing, n.getGridSpacing());
		assertEquals(scale, n.getZScale());
		assertEquals(false, n.getRulerGridEnabled());
		// Six property events in all, counting the three setters and the reset.
		assertEquals(6, heard.size());
	}
}
