/*
 * Reads typed values from an OBuffer in a tagged, big-endian format. Each scalar starts with a
 * one-byte type tag, and a mismatch throws ODecodeException; the payload bytes follow, most
 * significant first, and are combined by shifting and OR-ing successive buf.read() results. Each
 * array starts with a decodeEnum code naming its element type, then a decodeULong length, then
 * untagged elements written into an array the caller supplies. Every call consumes bytes from the
 * shared buffer, so values must be decoded in the exact order they were encoded. decodeCid builds
 * on the ULong, byte and ULong-array decoders and uses the server to map ids.
 */
package valnotia.uno.sys.marshal;

import valnotia.uno.OServer;
import valnotia.uno.sys.OCid;

public class OCdrDecoder {
    protected byte m_byteOrder;
    /**
     * Used only by decodeCid, to translate an incoming server id.
     */
    protected OServer m_server;

    public OCdrDecoder(OServer serv) {
        m_server = serv;

        // Default byte order when the caller gives none.
        m_byteOrder = 1;
    }

    public OCdrDecoder(OServer serv, byte byteorder) {
        m_server = serv;

        m_byteOrder = byteorder;
    }

    public short decodeShort(OBuffer buf) {
        if (buf.read() != 7)
            throw new ODecodeException();
        // Java evaluates the operands left to right, so the first byte read becomes the high byte:
        // 0x01 then 0x02 gives 258.
        return (short) ((buf.read() << 8) | (buf.read()));
    }

    public int decodeLong(OBuffer buf) {
        if (buf.read() != 9)
            throw new ODecodeException();
        // Four payload bytes, high first: 0x00 0x00 0x01 0x00 gives 256.
        return ((buf.read() << 24) | (buf.read() << 16) | (buf.read() << 8)
                | (buf.read()));
    }

    public long decodeHyper(OBuffer buf) {
        if (buf.read() != 11)
            throw new ODecodeException();
        // Each byte is widened to long before shifting; an int shifted by 56 would only move 24
        // bits, because int shift distances are taken mod 32.
        return (((long) buf.read() << 56) | ((long) buf.read() << 48)
                | ((long) buf.read() << 40) | ((long) buf.read() << 32)
                | ((long) buf.read() << 24) | ((long) buf.read() << 16)
                | ((long) buf.read() << 8) | ((long) buf.read()));
    }

    public short decodeUShort(OBuffer buf) {
        if (buf.read() != 8)
            throw new ODecodeException();
        // Same bits as decodeShort but a different tag; 0xFF 0xFF comes back as -1, so mask with
        // 0xFFFF to read it as 65535.
        return (short) ((buf.read() << 8) | (buf.read()));
    }

    public int decodeULong(OBuffer buf) {
        if (buf.read() != 10)
            throw new ODecodeException();
        // The result is returned in a signed int, so values of 2^31 or more come back negative;
        // decodeCid and the array length checks depend on this.
        return ((buf.read() << 24) | (buf.read() << 16) | (buf.read() << 8)
                | (buf.read()));
    }

    public long decodeUHyper(OBuffer buf) {
        if (buf.read() != 12)
            throw new ODecodeException();
        return (((long) buf.read() << 56) | ((long) buf.read() << 48)
                | ((long) buf.read() << 40) | ((long) buf.read() << 32)
                | ((long) buf.read() << 24) | ((long) buf.read() << 16)
                | ((long) buf.read() << 8) | ((long) buf.read()));
    }

    public float decodeFloat(OBuffer buf) {
        if (buf.read() != 13)
            throw new ODecodeException();
        // The four bytes form the IEEE 754 bit pattern, which is reinterpreted rather than
        // converted numerically.
        return Float.intBitsToFloat((buf.read() << 24) | (buf.read() << 16)
                | (buf.read() << 8) | (buf.read()));
    }

    public double decodeDouble(OBuffer buf) {
        if (buf.read() != 14)
            throw new ODecodeException();
        return Double.longBitsToDouble(((long) buf.read() << 56)
                | ((long) buf.read() << 48) | ((long) buf.read() << 40)
                | ((long) buf.read() << 32) | ((long) buf.read() << 24)
                | ((long) buf.read() << 16) | ((long) buf.read() << 8)
                | ((long) buf.read()));
    }

    public char decodeChar(OBuffer buf) {
        if (buf.read() != 4)
            throw new ODecodeException();
        // A char takes one payload byte here, so only values that fit in that byte are carried.
        return (char) buf.read();
    }

    public byte decodeByte(OBuffer buf) {
        if (buf.read() != 3)
            throw new ODecodeException();
        return (byte) buf.read();
    }

    public String decodeString(OBuffer buf) {
        if (buf.read() != 18)
            throw new ODecodeException();
        // The length is cast to short, so any length of 0x8000 or more reads as negative and is
        // rejected below; at most 32767 chars are allowed.
        short size = (short) ((buf.read() << 8) | buf.read());
        if (size < 0)
            throw new ODecodeException();
        char[] cbuf = new char[size];
        for (short i = 0; i < size; i++) {
            // Each char takes two bytes, high first: length 00 02 followed by 00 41 00 42 yields a
            // two-char string.
            cbuf[i] = (char) ((buf.read() << 8) | buf.read());
        }
        return new String(cbuf);
    }

    public boolean decodeBoolean(OBuffer buf) {
        if (buf.read() != 15)
            throw new ODecodeException();
        byte value = (byte) buf.read();
        // Any nonzero byte decodes as true, not just 1.
        if (value == 0)
            return false;
        else
            return true;
    }

    public int decodeEnum(OBuffer buf) {
        if (buf.read() != 16)
            throw new ODecodeException();
        // Also reads the element-type code at the start of every array decoder below, so an array
        // header is byte 16 followed by two code bytes.
        return (buf.read() << 8) | buf.read();
    }

    public byte decodeOctet(OBuffer buf) {
        if (buf.read() != 2)
            throw new ODecodeException();
        return (byte) buf.read();
    }

    public OCid decodeCid(OBuffer buf) {
        OCid cid = null;

        if (buf.read() != 21)
            throw new ODecodeException();

        // A sid of zero, or one with the top bit set (which reads as negative), is treated as
        // invalid below.
        int sid = decodeULong(buf);
        int rid = 0;
        int[] oid = null;

        byte sc = decodeByte(buf);

        // A count of 1 means a single server id follows, passed through the server's mapping
        // instead of being stored as an array.
        if (sc == 1) {
            rid = decodeULong(buf);

            // The rid is read before the validity test, so the bytes are consumed even when the
            // result is invalidCid and the buffer stays aligned for the next value.
            if (sid <= 0)
                cid = OCid.invalidCid;
            else
                cid = new OCid(sid, m_server.mapIncomingServerId(rid));
            return cid;
        }
        // Any other count sizes the oid array; negative counts are rejected, and a count of 0
        // accepts only an empty encoded array.
        if (sc < 0)
            throw new ODecodeException();
        oid = new int[sc];
        // The embedded array carries its own length, which must not exceed sc; a shorter one
        // leaves the trailing oid entries at zero.
        decodeULongArray(buf, oid);

        if (sid <= 0)
            cid = OCid.invalidCid;
        else
            cid = new OCid(sid, oid);
        return cid;
    }

    public void decodeShortArray(OBuffer buf, short[] arr) {
        if (decodeEnum(buf) != 134)
            throw new ODecodeException();

        int len = decodeULong(buf);
        // The array may be longer than len, in which case entries past len keep their old values;
        // a negative len (from a ULong with the top bit set) or one larger than arr throws.
        checkLength(len, arr.length);
        for (int i = 0; i < len; i++)
            arr[i] = (short) ((buf.read() << 8) | buf.read());
    }

    public void decodeLongArray(OBuffer buf, int[] arr) {
        if (decodeEnum(buf) != 136)
            throw new ODecodeException();
        int len = decodeULong(buf);
        checkLength(len, arr.length);
        for (int i = 0; i < len; i++)
            arr[i] = ((buf.read() << 24) | (buf.read() << 16)
                    | (buf.read() << 8) | (buf.read()));
    }

    public void decodeHyperArray(OBuffer buf, long[] arr) {
        if (decodeEnum(buf) != 138)
            throw new ODecodeException();
        int len = decodeULong(buf);
        checkLength(len, arr.length);
        for (int i = 0; i < len; i++)
            arr[i] = (((long) buf.read() << 56) | ((long) buf.read() << 48)
                    | ((long) buf.read() << 40) | ((long) buf.read() << 32)
                    | ((long) buf.read() << 24) | ((long) buf.read() << 16)
                    | ((long) buf.read() << 8) | ((long) buf.read()));

    }

    public void decodeUShortArray(OBuffer buf, short[] arr) {
        if (decodeEnum(buf) != 135)
            throw new ODecodeException();
        int len = decodeULong(buf);
        checkLength(len, arr.length);
        for (int i = 0; i < len; i++)
            arr[i] = (short) ((buf.read() << 8) | (buf.read()));

    }

    public void decodeULongArray(OBuffer buf, int[] arr) {
        if (decodeEnum(buf) != 137)
            throw new ODecodeException();
        int len = decodeULong(buf);
        checkLength(len, arr.length);
        for (int i = 0; i < len; i++)
            arr[i] = ((buf.read() << 24) | (buf.read() << 16)
                    | (buf.read() << 8) | (buf.read()));

    }

    public void decodeUHyperArray(OBuffer buf, long[] arr) {
        if (decodeEnum(buf) != 139)
            throw new ODecodeException();
        int len = decodeULong(buf);
        checkLength(len, arr.length);
        for (int i = 0; i < len; i++)
            arr[i] = (((long) buf.read() << 56) | ((long) buf.read() << 48)
                    | ((long) buf.read() << 40) | ((long) buf.read() << 32)
                    | ((long) buf.read() << 24) | ((long) buf.read() << 16)
                    | ((long) buf.read() << 8) | ((long) buf.read()));

    }

    public void decodeFloatArray(OBuffer buf, float[] arr) {
        if (decodeEnum(buf) != 140)
            throw new ODecodeException();
        int len = decodeULong(buf);
        checkLength(len, arr.length);
        for (int i = 0; i < len; i++)
            arr[i] = Float.intBitsToFloat((buf.read() << 24)
                    | (buf.read() << 16) | (buf.read() << 8) | (buf.read()));

    }

    public void decodeDoubleArray(OBuffer buf, double[] arr) {
        if (decodeEnum(buf) != 141)
            throw new ODecodeException();
        int len = decodeULong(buf);
        checkLength(len, arr.length);
        for (int i = 0; i < len; i++)
            arr[i] = Double.longBitsToDouble(((long) buf.read() << 56)
                    | ((long) buf.read() << 48) | ((long) buf.read() << 40)
                    | ((long) buf.read() << 32) | ((long) buf.read() << 24)
                    | ((long) buf.read() << 16) | ((long) buf.read() << 8)
                    | ((long) buf.read()));

    }

    public void decodeCharArray(OBuffer buf, byte[] arr) {
        if (decodeEnum(buf) != 131)
            throw new ODecodeException();
        int len = decodeULong(buf);
        checkLength(len, arr.length);
        // The second check makes sure enough bytes remain past the read position, so arraycopy
        // cannot run off the backing data.
        checkLength(len, buf.getData().length - buf.getReadPos());
        System.arraycopy(buf.getData(), buf.getReadPos(), arr, 0, len);
        // arraycopy does not move the buffer's position, so it is advanced by hand.
        buf.incReadPos(len);
    }

    public void decodeByteArray(OBuffer buf, byte[] arr) {
        if (decodeEnum(buf) != 130)
            throw new ODecodeException();
        int len = decodeULong(buf);
        checkLength(len, arr.length);
        checkLength(len, buf.getData().length - buf.getReadPos());
        System.arraycopy(buf.getData(), buf.getReadPos(), arr, 0, len);
        buf.incReadPos(len);

    }

    public void decodeStringArray(OBuffer buf, String[] arr) {
        if (decodeEnum(buf) != 145)
            throw new ODecodeException();
        int len = decodeULong(buf);
        checkLength(len, arr.length);
        for (int i = 0; i < len; i++) {
            // Each string in the array has only a two-byte length and its chars, with none of the
            // tag byte that decodeString expects.
            short size = (short) ((buf.read() << 8) | buf.read());
            if (size < 0)
                throw new ODecodeException();
            char[] cbuf = new char[size];
            for (short j = 0; j < size; j++) {
                cbuf[j] = (char) ((buf.read() << 8) | buf.read());
            }
            arr[i] = new String(cbuf);
        }
    }

    public void decodeBooleanArray(OBuffer buf, boolean[] arr) {
        if (decodeEnum(buf) != 142)
            throw new ODecodeException();
        int len = decodeULong(buf);
        checkLength(len, arr.length);
        for (int i = 0; i < len; i++) {
            byte value = (byte) buf.read();
            // As in decodeBoolean, any nonzero byte becomes true.
            if (value == 0)
                arr[i] = false;
            else
                arr[i] = true;
        }
    }

    public void decodeEnumArray(OBuffer buf, int[] arr) {
        if (decodeEnum(buf) != 143)
            throw new ODecodeException();
        int len = decodeULong(buf);
        checkLength(len, arr.length);
        for (int i = 0; i < len; i++) {
            // Each element is two bytes, unlike the tagged decodeEnum.
            arr[i] = (buf.read() << 8) | buf.read();
        }
    }

    public void decodeOctetArray(OBuffer buf, byte[] arr) {
        if (decodeEnum(buf) != 129)
            throw new ODecodeException();
        int len = decodeULong(buf);
        checkLength(len, arr.length);

        for (int i = 0; i < len; i++) {
            // Elements are read one at a time through read(), unlike the bulk copy used for byte
            // and char arrays.
            arr[i] = (byte) buf.read();
        }

    }

    private static void checkLength(int len, int capacity) {
        // A single comparison covers both a negative length and an overlong one.
        if (len < 0 || len > capacity)
            throw new ODecodeException();
    }

    protected void finalize() {

    }

}
