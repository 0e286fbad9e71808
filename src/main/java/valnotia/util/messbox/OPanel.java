/*
 * AWT panel that draws an optional beveled frame with one line of text and moves keyboard focus
 * among its children. The IEffects style flags are ORed into m_Style and tested by isStyleSet;
 * paint draws the frame and then the text, and getInsets keeps children clear of the frame and
 * caption. Size comes from an explicit width and height or else from the text's font metrics once
 * a peer exists. Clicks and Tab keys update m_CurrentPos, the child index that forward and
 * backward traversal start from.
 */
package valnotia.util.messbox;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.StringTokenizer;

public class OPanel extends Panel implements IEffects
{
	
_MouseListener mouseListener; 
	
  static class _MouseListener extends MouseAdapter {

	private OPanel panel;

 /**
 * <code>mousePressed</code> event handler.
 *
 * @param e  the <code>MouseEvent</code> that has to be processed.
 */
	public void mousePressed(MouseEvent e) {
 		// getComponentAt can return the panel itself when the click hits no child; setFocus then
 		// matches nothing and does nothing.
 		Component dpanel = panel.getComponentAt(e.getX(), e.getY());
  	
		if (dpanel != null){
			panel.setFocus(dpanel);
		}
	}

	_MouseListener(OPanel panel) {
		super();
		this.panel = panel;
	}
}

public OPanel()
{
	this(NONE);
}

public OPanel(int style)
{
	// Zero size marks the panel as not yet measured; paint calls getMetrics while the width is
	// below 1.
	setBounds(0, 0, 1, 1);
	setSize(0, 0);
	this.m_Style = style;
	
	mouseListener = new OPanel._MouseListener(this);   
	addMouseListener(mouseListener);
	
	// Turns on component-event delivery so processComponentEvent below is called.
	enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
}

public OPanel(String text)
{
	this(NONE, text);
}

public OPanel(int style, String text)
{
	this(style);
	setText(text, TEXT_NORMAL, CENTER);
}

public OPanel(int style, int width, int height, String text)
{
	this(style);
	this.m_Width = width;
	this.m_Height = height;
	setSize(width, height);
	setText(text, TEXT_NORMAL, CENTER);
}

public OPanel(int style, int width, int height)
{
	this(style, width, height, null);
}

public void addNotify()
{
	super.addNotify();
	getMetrics();
}

public Insets getInsets()
{
	// Every side is the frame thickness plus one, e.g. 3 for the default thickness 2; a caption
	// adds half the font height plus one to the top, so a 16-pixel font gives a top inset of 12.
	int bot = m_Thickness + 1;
	int top = bot;
	
	if (isStyleSet(CAPTION))
	{
		FontMetrics metrics = getFontMetrics(getFont());
		if (metrics == null) {
			return new Insets(top, bot, bot, bot);
		}
		top += metrics.getHeight() / 2 + 1;
	}
	return new Insets(top, bot, bot, bot);
}

public void getMetrics()
{
	// Measures only when there is text and no width or height was given; font metrics need a peer,
	// hence the call from addNotify.
	if ((this.m_Text == null) || (this.m_Width != 0) || (this.m_Height != 0)) return;
	FontMetrics metrics = getFontMetrics(getFont());
	if (metrics == null) return;
	int offset = this.m_Thickness * 2 + 10;
	// With thickness 2, a 16-pixel font height and 50-pixel text width, m_Height is 30, m_Width is
	// 64 and the panel becomes 68x34.
	this.m_Height = (metrics.getHeight() + offset);
	this.m_Width = (metrics.stringWidth(this.m_Text) + offset);
	setSize(this.m_Width + this.m_Thickness * 2, this.m_Height + this.m_Thickness * 2);
}

public Dimension getMinimumSize()
{
	// Both dimensions must be nonzero; the frame thickness is added on each side, matching the
	// size getMetrics sets.
	if ((this.m_Width != 0) && (this.m_Height != 0))
	{
		int w = this.m_Width + this.m_Thickness * 2;
		int h = this.m_Height + this.m_Thickness * 2;
		return new Dimension(w, h);
	}
	return super.getMinimumSize();
}

public Dimension getPreferredSize()
{
	// Whenever dimensions are known the preferred size equals the minimum size.
	if ((this.m_Width != 0) && (this.m_Height != 0)) return getMinimumSize();
	return super.getPreferredSize();
}

public void setFont(Font font)
{
	super.setFont(font);
	repaint();
}

public void setStyle(int style)
{
	this.m_Style = style;
	repaint();
}

public void setText(String text, int textStyle, int textPlacement)
{
	this.m_Text = text;
	setTextStyle(textStyle);
	setTextPlacement(textPlacement);
	repaint();
}

public void setText(String text)
{
	this.m_Text = text;
	setTextStyle(TEXT_NORMAL);
	// Unlike the constructors, which center text, this form places it at the left.
	setTextPlacement(LEFT);
	repaint();
}

public void setTextStyle(int textStyle)
{
	this.m_TextStyle = textStyle; repaint();
}

public void setTextPlacement(int textPlacement)
{
	this.m_TextPlacement = textPlacement; repaint();
}

public void setThickness(int thickness)
{
	this.m_Thickness = thickness; repaint();
}

public void paint(Graphics g)
{
	super.paint(g);
	if (getSize().width < 1) getMetrics();
	// With style NONE neither frame nor text is drawn, even when text is set.
	if (this.m_Style == NONE) return;
	drawFrame(g);
	if ((this.m_Text == null) || (this.m_Text == "")) return;
	drawText(g);
}

public void drawFrame(Graphics g)
{
	int captionOffset = 0;
	int roundOffset = 0;
	Dimension size = getSize();
	// k runs 1, 3, 5, ... per ring, so comparing it with the thickness splits rings into an outer
	// and inner half: with thickness 2, ring 0 has k=1 and ring 1 has k=3.
	int k = 1;
	if (isStyleSet(CAPTION))
	{
		captionOffset = g.getFontMetrics().getHeight() / 2;
	}
	for (int ring = 0; ring < this.m_Thickness; ring += 1)
	{
		// ROUNDED shortens only the outermost ring by one pixel at each end, cutting the corners.
		if (ring != 0) roundOffset = 0;
		else if (isStyleSet(ROUNDED)) roundOffset = 1;

		// top and left edges
		if ((isStyleSet(RAISED)) || ((isStyleSet(RIDGED)) && (k < this.m_Thickness)) || ((isStyleSet(GROOVED)) && (k > this.m_Thickness)))
		{
			// Top and left are white for RAISED, for the outer rings of RIDGED and for the inner
			// rings of GROOVED, otherwise gray.
			g.setColor(Color.white);
		}
		else
		{
			g.setColor(Color.gray);
		}
		// The caption offset moves the top edge down to the middle of the caption line, and the
		// side edges shorten by the same amount.
		if (!this.m_SkipTop) g.fillRect(ring + roundOffset, ring + captionOffset, size.width - 2 * (ring + roundOffset), 1);
		if (!this.m_SkipLeft) g.fillRect(ring, ring + roundOffset + captionOffset, 1, size.height - (2 * ring + 1 + roundOffset) - captionOffset);

		// bottom and right edges
		if ((!isStyleSet(RAISED)) && (!isStyleSet(FLAT)) && ((!isStyleSet(RIDGED)) || (k >= this.m_Thickness)) && ((!isStyleSet(GROOVED)) || (k <= this.m_Thickness)))
		{
			// Bottom and right are white unless RAISED or FLAT is set or the ring is an outer
			// RIDGED or inner GROOVED ring; so FLAT draws all edges gray and LOWERED draws gray
			// top-left with white bottom-right.
			g.setColor(Color.white);
		}
		else
		{
			g.setColor(Color.gray);
		}
		// A skip flag set through setSkip leaves the matching edge undrawn on every ring.
		if (!this.m_SkipBottom) g.fillRect(ring + roundOffset, size.height - (ring + 1), size.width - 2 * (ring + roundOffset), 1);
		if (!this.m_SkipRight) g.fillRect(size.width - (ring + 1), ring + roundOffset + captionOffset, 1, size.height - (2 * ring + 1 + roundOffset) - captionOffset);
		k += 2;
	}
}

public void drawText(Graphics g)
{
	Color oldColor = g.getColor();
	int offsetX = 0;
	int offsetY = 0;

	FontMetrics metrics = g.getFontMetrics();
	Dimension size = getSize();

	if (!(isStyleSet(CAPTION)))
	{
		switch (this.m_TextPlacement)
		{
		case CENTER:
			// A 100-pixel-wide panel with 40-pixel-wide text starts the text at x=30.
			offsetX = size.width / 2 - metrics.stringWidth(this.m_Text) / 2;
			offsetY = size.height / 2 - metrics.getHeight() / 2; break;
		case LEFT:
			offsetX = this.m_Thickness + TEXT_OFFSET;
			offsetY = size.height / 2 - metrics.getHeight() / 2; break;
		case RIGHT:
			offsetX = size.width - this.m_Thickness - TEXT_OFFSET - metrics.stringWidth(this.m_Text);
			offsetY = size.height / 2 - metrics.getHeight() / 2;
		}

	}
	else
	{
	   // With CAPTION the text sits on the top edge: a background-colored box one 'i' width wider
	   // on each side is painted over the frame line, and the text starts one 'i' width inside
	   // that box.
	   int charWidth = metrics.charWidth('i');
	   offsetX = this.m_Thickness + TEXT_OFFSET + charWidth;
	   offsetY = 0;
	   g.setColor(getBackground());
	   g.fillRect(offsetX, offsetY, metrics.stringWidth(this.m_Text) + charWidth * 2, metrics.getHeight());
	   offsetX += charWidth;
	}

	// Turns the top offset into a baseline: font height minus descent, one pixel higher.
	int baseline = offsetY + (metrics.getHeight() - metrics.getDescent() - 1);

	// Each effect draws an offset copy first so the black text painted last sits on top of it.
	if (this.m_TextStyle == TEXT_LOWERED)
	{
		g.setColor(Color.white);
		g.drawString(this.m_Text, offsetX + 1, baseline + 1);
	}

	if (this.m_TextStyle == TEXT_RAISED)
	{
		g.setColor(Color.white);
		g.drawString(this.m_Text, offsetX - 1, baseline - 1);
	}

	if (this.m_TextStyle == TEXT_SHADOW)
	{
		g.setColor(Color.gray);
		g.drawString(this.m_Text, offsetX + 1, baseline + 1);
	}

	g.setColor(Color.black);
	g.drawString(this.m_Text, offsetX, baseline);
	g.setColor(oldColor);
}

public boolean isStyleSet(int style) {
	// True if any bit of the given mask is set, so a combined style such as RAISED|ROUNDED answers
	// true for each flag.
	if ((this.m_Style & style) == 0) return false; return true;
}

public static final int TAB_KEY = KeyEvent.VK_TAB;

public synchronized void focusForward() {
	this.m_CurrentPos = findNextComponent(this.m_CurrentPos);
	getComponent(this.m_CurrentPos).requestFocus();
	// Text components reached by Tab get their whole contents selected.
	if (getComponent(this.m_CurrentPos) instanceof TextComponent) {
		((TextComponent)getComponent(this.m_CurrentPos)).selectAll();
	}
}

public synchronized void focusBackward() {
	this.m_CurrentPos = findPreviousComponent(this.m_CurrentPos);
	getComponent(this.m_CurrentPos).requestFocus();
	if (getComponent(this.m_CurrentPos) instanceof TextComponent) {
		((TextComponent)getComponent(this.m_CurrentPos)).selectAll();
	}
}

/**
 * Walks forward from start+1, wrapping to 0 and skipping Labels and disabled children; start
 * itself is never examined, and 0 is returned if none qualifies. With 3 children and start 2 the
 * search begins at 0.
 */
protected int findNextComponent(int start) {
	int i = start + 1;
	do {
		if (i >= getComponentCount()) i = 0; 
		Component component = getComponent(i);
		if (!(component instanceof Label)) {
			if (component.isEnabled()) return i;
		}
		i = (i + 1) % getComponentCount();
	} while (i != start);
	return 0;
}

protected int findPreviousComponent(int start) {
	int i = start - 1;
	do {
		if (i < 0) i = getComponentCount() - 1;
		Component component = getComponent(i);
		if (!(component instanceof Label)) {
			if (component.isEnabled()) return i;
		}
		// Adding the count before the modulo keeps the index nonnegative, e.g. index 0 of 3
		// children steps to 2.
		i = (i + getComponentCount() - 1) % getComponentCount();
	} while (i != start);
	return 0;
}

public void setFocus(Component target) {
	// Only direct children match; components nested inside a child are not found.
	for (int i = 0; i < getComponentCount(); ++i) {
		Component component = getComponent(i);
		if (target == component) 	{
		if (!component.isEnabled()) return;
		// Skips the request when this child is already current and focused, so its text is not
		// reselected.
		if (i == this.m_CurrentPos && component.hasFocus()) return;
		getComponent(i).requestFocus();
		// Recording the index makes Tab traversal continue from this child.
		this.m_CurrentPos = i;
		if (getComponent(i) instanceof TextField)
			((TextField)getComponent(i)).selectAll();
		return;
		}
	}
}

protected void processComponentEvent(ComponentEvent event)
{
	super.processComponentEvent(event);
	int id = event.getID();

	// Any focus-gained or input event moves the current position to the event's source component.
	if ((id == FocusEvent.FOCUS_GAINED) || (event instanceof InputEvent)) {
				setFocus(event.getComponent());
	}

	if (!(event instanceof KeyEvent)) return;
	KeyEvent keyEvent = (KeyEvent)event;

	// Only key presses count: Tab moves forward, Shift+Tab backward.
	if (id == KeyEvent.KEY_PRESSED) {
		if (keyEvent.getKeyCode() == TAB_KEY) {
			if (!keyEvent.isShiftDown())	focusForward();
			else focusBackward();
		}
	}
}

public void setSkip(String side, boolean skip)
{
	// Side names are matched ignoring case; any other name changes nothing.
	if (side.equalsIgnoreCase("North")) {
		this.m_SkipTop = skip;
	}
	else if (side.equalsIgnoreCase("South")) {
		this.m_SkipBottom = skip;
	}
	else if (side.equalsIgnoreCase("East")) {
		this.m_SkipRight = skip;
	}
	else if (side.equalsIgnoreCase("West")) {
		this.m_SkipLeft = skip;
	}
	else if (side.equalsIgnoreCase("All")) {
		this.m_SkipTop = skip;
		this.m_SkipBottom = skip;
		this.m_SkipRight = skip;
		this.m_SkipLeft = skip;
	}
}

/**
 * Gap in pixels between frame and text for left, right and caption placement.
 */
public static final int TEXT_OFFSET = 5;

protected int m_TextStyle = TEXT_NORMAL;

protected int m_TextPlacement = CENTER;

protected int m_Style = NONE;

/**
 * Number of one-pixel rings drawFrame paints, also counted in insets and sizes.
 */
protected int m_Thickness = 2;

/**
 * Text-area width without the frame, explicit or measured; zero means not yet known.
 */
protected int m_Width;

protected int m_Height;

protected String m_Text;

protected boolean m_SkipLeft = false;

protected boolean m_SkipTop = false;

protected boolean m_SkipBottom = false;

protected boolean m_SkipRight = false;

/**
 * Index of the child treated as focused, where Tab traversal starts.
 */
protected int m_CurrentPos;

public void addWithConstraints(Component component, String constraintsText) {

	// Always added; constraints are parsed only when the layout is a GridBagLayout, from text such
	// as "x=0;y=1;fill=BOTH;anchor=WEST" with case-insensitive keys and aliases.
	add(component);
	if (getLayout() instanceof GridBagLayout) {
		GridBagConstraints constraints = new GridBagConstraints();
		StringTokenizer pairTokenizer = new StringTokenizer(constraintsText, ";");
		while (pairTokenizer.hasMoreTokens()) {
			String pair = pairTokenizer.nextToken();
			StringTokenizer keyValueTokenizer = new StringTokenizer(pair, "=");
			// Each pair needs a key and value around '='; otherwise nextToken throws
			// NoSuchElementException, and a non-numeric grid value makes parseInt throw
			// NumberFormatException.
			String key = keyValueTokenizer.nextToken();
			String value = keyValueTokenizer.nextToken();
			if (key.equalsIgnoreCase("x") || key.equalsIgnoreCase("gridx")) {
				constraints.gridx = Integer.parseInt(value);
			} else if (key.equalsIgnoreCase("y") || key.equalsIgnoreCase("gridy")) {
				constraints.gridy = Integer.parseInt(value);
			} else if (key.equalsIgnoreCase("width") || key.equalsIgnoreCase("gridwidth")) {
				constraints.gridwidth = Integer.parseInt(value);
			} else if (key.equalsIgnoreCase("height") || key.equalsIgnoreCase("gridheight")) {
				constraints.gridheight = Integer.parseInt(value);
			} else if (key.equalsIgnoreCase("fill")) {
				if (value.equalsIgnoreCase("HORIZONTAL"))
					constraints.fill = GridBagConstraints.HORIZONTAL;
				else if (value.equalsIgnoreCase("VERTICAL"))
					constraints.fill = GridBagConstraints.VERTICAL;
				else if (value.equalsIgnoreCase("BOTH"))
					constraints.fill = GridBagConstraints.BOTH;
				else {
					// Unrecognized fill values fall back to NONE, whereas an unrecognized anchor
					// keeps the default.
					constraints.fill = GridBagConstraints.NONE;
				}
			} else if (key.equalsIgnoreCase("anchor")) {
				if (value.equalsIgnoreCase("NORTH"))
					constraints.anchor = GridBagConstraints.NORTH;
				else if (value.equalsIgnoreCase("NORTHEAST"))
					constraints.anchor = GridBagConstraints.NORTHEAST;
				else if (value.equalsIgnoreCase("NORTHWEST"))
					constraints.anchor = GridBagConstraints.NORTHWEST;
				else if (value.equalsIgnoreCase("SOUTH"))
					constraints.anchor = GridBagConstraints.SOUTH;
				else if (value.equalsIgnoreCase("SOUTHWEST"))
					constraints.anchor = GridBagConstraints.SOUTHWEST;
				else if (value.equalsIgnoreCase("SOUTHEAST"))
					constraints.anchor = GridBagConstraints.SOUTHEAST;
				else if (value.equalsIgnoreCase("EAST"))
					constraints.anchor = GridBagConstraints.EAST;
				else if (value.equalsIgnoreCase("WEST"))
					constraints.anchor = GridBagConstraints.WEST;
			}
		}
		((GridBagLayout)getLayout()).setConstraints(component, constraints);
	}
}

}
