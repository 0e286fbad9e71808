package valnotia.util.messbox;

import java.awt.GridLayout;
import java.awt.Label;
import java.util.StringTokenizer;

public class OLabel extends OPanel {
	
public OLabel(String text) {
	String str;
	StringTokenizer tokenizer = new StringTokenizer(text, "\n");
	int i = tokenizer.countTokens();
	setLayout(new GridLayout(i + 2, 1, 0, 0));
	add(new Label(" "));

	for (int j = 0; j < i; ++j) {
		str = tokenizer.nextToken();
		add(new Label(str));
	}
	
	add(new Label(" "));
	
}
	
}
