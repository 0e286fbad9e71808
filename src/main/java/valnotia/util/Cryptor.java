package valnotia.util;

/**
 * Encrypts a text under a key, reversibly: each character is combined with
 * the key's character at its place, and the result is written as hex digits.
 * The daemons compare what arrives with the stored password encrypted under
 * the same key.
 */
public class Cryptor {

    protected String m_result = "";

    public void encryptString( String text, String key ){
        StringBuffer result = new StringBuffer();
        for( int i = 0; i < text.length(); i++ ){
            int c = text.charAt( i ) ^ key.charAt( i % key.length() );
            String hex = Integer.toHexString( c );
            result.append( "0000".substring( hex.length() ) ).append( hex );
        }
        m_result = result.toString();
    }

    public String getResult(){
        return m_result;
    }
}
