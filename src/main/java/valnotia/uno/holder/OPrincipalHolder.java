package valnotia.uno.holder;

/**
 * Mutable box for one OPrincipal reference; value stays null until it is set.
 */
public final class OPrincipalHolder
{
	public OPrincipalHolder() {
	}

	public OPrincipalHolder(OPrincipal initialValue)
		{
			value = initialValue;
		}

	public OPrincipal value;
}
