/*
 * Holds the one running application: the constructor records itself as the global instance, stores
 * the name and arguments, then calls run on the root layer, so construction returns only after run
 * returns.
 */
package ss.gui;

public class Application {
	private static Application _instance;
	public static Application instance() { return _instance; }
	
	private String _name;
	private String[] _args;
	protected RootLayer _rootLayer;
	
	public Application(String name, String[] args, RootLayer rootLayer) {
		// A second construction throws and leaves the first instance in place.
		if(_instance != null)
			throw new IllegalStateException("Only one instance of Application is allowed.");
		_instance = this;
		_name = name;
		_args = args;
		_rootLayer = rootLayer;
		_rootLayer.run();
	}
	
	public String getName() { return _name; }
	public String[] getArgs() { return _args; }
	public RootLayer getRootLayer() { return _rootLayer; }
}
