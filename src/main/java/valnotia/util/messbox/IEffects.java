package valnotia.util.messbox;

/**
 * represents the attributes
 */
public interface IEffects {
	
	/** Flags for the text rendering
	 */
	public final static int	TEXT_NORMAL = 0x000000;	// normal text
	public final static int	TEXT_LOWERED = 0x000001;	// lowered text
	public final static int	TEXT_RAISED = 0x000002;	// raised text
	public final static int	TEXT_SHADOW = 0x000003;	// shadowed text

	/** Flags for the text placement
	 */
	public final static int	CENTER = 0x000000;	// centered text
	public final static int	LEFT = 0x000001;	// left placement
	public final static int	RIGHT = 0x000002;	// right placement
		
	public final static int	NONE = 0x0000;   // no outline
	public final static int	FLAT = 0x0001;   // flat outline
	public final static int	GROOVED = 0x0002;   // grooved outline
	public final static int	LOWERED = 0x0004;   // lowered outline
	public final static int	ROUNDED = 0x0008;   // round top and bottom
	public final static int	RAISED = 0x0010;   // raised outline
	public final static int	RIDGED = 0x0020;   // ridged outline
	public final static int	CAPTION = 0x0040;  // caption outline
		 
}
