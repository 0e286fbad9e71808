/*
 * Holds a packet type and an ordered run of OBuffers, kept as a double-ended queue inside an
 * array. m_front and m_back are the inclusive indices of the occupied slots, and both are -1 when
 * the packet is empty. Pushes grow either end and re-lay the slots when an end reaches the edge of
 * the array; pops clear the slot they vacate.
 */
package valnotia.uno.sys.marshal;

public class OPacket
{
	public static final byte			PacketTypeNormal = 0x00;
	public static final byte			PacketTypeControl = 0x01;
	public static final byte			PacketTypeData = 0x02;
	public static final byte			PacketTypePriority = (byte)0x80;
	public static final byte			PacketTypeTerminate = 0x04;
	public static final byte			PacketTypeUnknown = (byte)0xff;

	/**
	 * Set only by the constructors and read through getType.
	 */
	protected byte						m_type;

	/**
	 * Inclusive bounds of the occupied slots, or -1 when empty.
	 */
	public int								m_front;
	public int								m_back; 
	public OBuffer							m_buffers[];

	/**
	 * Places the single buffer in the middle slot of 16 so that both ends have room to grow.
	 */
	public OPacket(byte type, OBuffer buffer)
	{
		m_buffers = new OBuffer[16];
		m_buffers[8] = buffer;
		m_front = 8;
		m_back = 8;
		m_type = type;
	}

	public OPacket(byte type)
	{
		m_front = -1;
		m_back = -1;
		m_type = type;
		m_buffers = null;
	}

	public OPacket(byte type, OBuffer[] buffers)
	{
		m_type = type;
		m_buffers = buffers;

		if (m_buffers == null)
		{
			m_front = -1;
			m_back = -1;	
		}
		else
		{
			// Treats every slot of the given array as occupied.
			m_front = 0;
			m_back = m_buffers.length - 1;
		}
	}

	public byte getType()
	{
		return m_type;
	}

	public int getLength()
	{
		int	len;
		int	i;

		if (m_buffers == null)
			return 0;

		len = 0;

		// Sums the sizes of the buffers from front to back inclusive.
		for (i=m_front; i<=m_back; i++)
			len += m_buffers[i].getSize();

		return len;		
	}

	public boolean isEmpty()
	{
		if (m_buffers == null || m_front == -1)
			return true;
		else
			return false;	
	}

	public void pushFront(OBuffer buffer)
	{
		OBuffer[]		newb;
		int				currUsed;

		if (m_buffers == null)
		{
			m_buffers = new OBuffer[16];
			m_buffers[8] = buffer;
			m_front = 8;
			m_back = 8;
			return;
		}			
	
		if (m_front == -1)
		{
			m_back = m_buffers.length / 2;
			m_front = m_back;
			m_buffers[m_front] = buffer;
			return;
		}

		// When the front is at slot 0, the used run is moved up by its own length, reusing the
		// array when it is at least twice that length. Example: length 16, front 0, back 7 gives
		// currUsed 8; the slots move to 8..15 and the new buffer goes to 7.
		if (m_front == 0)
		{
			// Not enough space at front. Create new buffer and
			// copy data.
			currUsed = m_back +1;
			if (m_buffers.length >= (2*currUsed))
				newb = m_buffers;
			else
				newb = new OBuffer[2*currUsed];
			System.arraycopy(m_buffers, m_front, newb, currUsed, currUsed);

			m_front += currUsed;
			m_back += currUsed;
			m_buffers = newb;

			m_buffers[--m_front] = buffer;
			return;
		}	
		m_buffers[--m_front] = buffer;		
	}

	public void pushBack(OBuffer buffer)
	{
		OBuffer[]		newb;
		int				currUsed;

		if (m_buffers == null)
		{
			m_buffers = new OBuffer[16];
			m_buffers[8] = buffer;
			m_front = 8;
			m_back = 8;
			return;
		}			
	
		if (m_back == -1)
		{
			m_back = m_buffers.length / 2;
			m_front = m_back;
			m_buffers[m_front] = buffer;
			return;
		}

		// When the back is at the last slot, the used run is moved down to start at 0. Example:
		// length 16, front 8, back 15 gives currUsed 8; the slots move to 0..7 and the new buffer
		// goes to 8.
		if (m_back == (m_buffers.length-1))
		{
			// Not enough space at back. Create new buffer and
			// copy data.
			currUsed = m_back + 1 - m_front;
			
			if (m_buffers.length >= (2*currUsed))
				newb = m_buffers;
			else
				newb = new OBuffer[2*currUsed];

			System.arraycopy(m_buffers, m_front, newb, 0, currUsed);
			m_front = 0;
			m_back = (currUsed - 1);
			m_buffers = newb;

			m_buffers[++m_back] = buffer;
			return;
		}	
		m_buffers[++m_back] = buffer;

	}

	public OBuffer popFront()
	{
		OBuffer	buffer;

		if (m_buffers == null || m_front == -1)
			return null;

		buffer = m_buffers[m_front];
		m_buffers[m_front++] = null;			
		
		// Removing the last buffer resets both indices to -1, so the next push starts again at
		// slot length / 2.
		if (m_front > m_back)
		{
			m_front = -1;
			m_back = -1;
		}
						
		return buffer;							
	}

	public OBuffer popBack()
	{
		OBuffer	buffer;

		if (m_buffers == null || m_back == -1)
			return null;

		buffer = m_buffers[m_back];
		m_buffers[m_back--] = null;			
		
		if (m_back < m_front)
		{
			m_front = -1;
			m_back = -1;
		}
						
		return buffer;	
	}

	protected void finalize()
	{
	}
}

/* vim: set noet sw=4 ts=4: */
