package valnotia.uno.sys;

/** Identifies an object: its object id and the id (or ids) of the server that holds it.
*/
public class OCid
{
	public static final OCid invalidCid = new OCid( 0 , 0 );

	public int m_oid;
	public int m_sidLen;
	public int m_shortSid;
	public int m_longSid[];

	public OCid( int oid , int sid )
	{
		m_oid = oid;
		m_sidLen = 1;
		m_shortSid = sid;
	}

	public OCid( int oid , int[] sids )
	{
		m_oid = oid;
		m_sidLen = sids.length;
		m_longSid = sids;
	}

	public boolean isInvalid()
	{
		return m_oid <= 0;
	}

	public boolean equals( Object obj )
	{
		if( ! ( obj instanceof OCid ) )
			return false;
		OCid cid = (OCid) obj;
		return m_oid == cid.m_oid && m_sidLen == cid.m_sidLen && m_shortSid == cid.m_shortSid
			&& java.util.Arrays.equals( m_longSid , cid.m_longSid );
	}

	public int hashCode()
	{
		return m_oid ^ ( m_shortSid << 16 ) ^ java.util.Arrays.hashCode( m_longSid );
	}
}
