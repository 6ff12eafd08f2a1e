package examples.SyncDraw;

/**
 * What the drawing editor's parts share: the current tool (the draw that new
 * draws are copies of) and the main work panel.
 */
public class MyGlobalVar {
  static Draw g_Tool;
  static WorkPanel g_DrawMain;
}
