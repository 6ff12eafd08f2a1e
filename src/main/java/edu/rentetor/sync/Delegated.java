package edu.rentetor.sync;

/**
 * The replicated proxy of a plain model (see DelegatedUtils.convertObject).
 */
public interface Delegated {

	/** @return the model this proxy stands for */
	Object returnObject();

	/**
	 * Makes the proxy listen to its model and to the listenable objects the
	 * model holds; calling it again adds only what is new.
	 */
	void registerAsListener();
}
