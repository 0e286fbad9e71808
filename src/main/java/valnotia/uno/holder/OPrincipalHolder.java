package valnotia.uno.holder;

public final class OPrincipalHolder
{
	public OPrincipalHolder() {
	}

	public OPrincipalHolder(OPrincipal s)
		{
			value = s;
		}

	public OPrincipal value;
}
