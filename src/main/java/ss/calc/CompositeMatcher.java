package ss.calc;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches a text if any of its matchers does.
 */
public class CompositeMatcher implements Matcher {

	protected List<Matcher> _matchers = new ArrayList<Matcher>();

	public void addMatcher(Matcher m) {
		_matchers.add(m);
	}

	public boolean matches(String s) {
		for (Matcher m : _matchers)
			if (m.matches(s)) return true;
		return false;
	}
}
