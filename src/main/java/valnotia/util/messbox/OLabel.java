/*
 * Shows multi-line text as one AWT Label per line in a single-column grid, with an empty label
 * above and below.
 */
package valnotia.util.messbox;

import java.awt.GridLayout;
import java.awt.Label;
import java.util.StringTokenizer;

public class OLabel extends OPanel {
	
public OLabel(String text) {
	// The tokenizer merges consecutive newlines, so "a\n\nb" gives two text rows plus the padding.
	StringTokenizer tokenizer = new StringTokenizer(text, "\n");
	int lines = tokenizer.countTokens();
	setLayout(new GridLayout(lines + 2, 1, 0, 0));
	add(new Label(" "));

	for (int i = 0; i < lines; ++i) {
		add(new Label(tokenizer.nextToken()));
	}
	
	add(new Label(" "));
	
}
	
}
