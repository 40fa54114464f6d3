/*
 * Standard Base64 encoding of byte arrays with '=' padding. A static initializer fills a
 * 64-character encode table and a 128-entry decode table from ASCII code to 6-bit value. encode
 * reads three bytes at a time, splits each 24-bit group into four 6-bit indexes into the encode
 * table, and pads a trailing one or two bytes.
 */
package image.util;

public class Base64Util
{
	
	/**
	 * 解码表
	 */
	private static byte[] Decode_Table = new byte[128];
	
	/**
	 * 编码表
	 */
	private static char[] Encode_Table = new char[64] ;
	
	/**
	 * 填充字符
	 */
	private static char PAD_CHAR = '=' ;
	
	/**
	 * Runs once when the class loads, so both tables are complete before any encode call.
	 */
	static
	{
		
		// Every code not set below stays -1, which marks characters outside the Base64 alphabet.
		for (int i = 0 ; i < Decode_Table.length ; i++)
		{
			Decode_Table[i] = -1 ;
		}
		
		// 确定 大写字符表中值
		for (int i = 'Z' ; i >= 'A' ; i--)
		{
			Decode_Table[i] = (byte) (i - 'A') ;
		}
		
		// 确定 小写字符表中值
		for (int i = 'z' ; i >= 'a' ; i--)
		{
			Decode_Table[i] = (byte) (i - 'a' + 26) ;
		}
		
		// 确定 数字表中值
		for (int i = '9' ; i >= '0' ; i--)
		{
			Decode_Table[i] = (byte) (i - '0' + 52) ;
		}
		
		// 确定 +、/ 两个字符的所表示的值
		Decode_Table['+'] = 62 ;
		Decode_Table['/'] = 63 ;
		
		// 初始化编码表
		// 大写字符
		int aValue = 'A' ;
		for (int i = 0 ; i <= 25 ; i++)
		{
			Encode_Table[i] = (char) (aValue + i) ;
		}
		
		// 小写字符
		int aLowerCase = 'a' ;
		for (int i = 26, j = 0 ; i <= 51 ; i++, j++)
		{
			Encode_Table[i] = (char) (aLowerCase + j) ;
		}
		
		// 数字字符
		int aNumberValue = '0' ;
		for (int i = 52, j = 0 ; i <= 61 ; i++, j++)
		{
			Encode_Table[i] = (char) (aNumberValue + j) ;
		}
		
		// 加号和斜杠对应值
		Encode_Table[62] = '+' ;
		Encode_Table[63] = '/' ;
		
	}
	
	/**
	 * <p>
	 *
	 * 对字节组进行BASE64编码
	 *
	 * </p>
	 */
	public static String encode(byte[] data){
		
		if (data == null)
		{
			return null ;
		}
		
		// The length is counted in bits, so the remainder below is always 0, 8 or 16: whole groups
		// only, or one or two leftover bytes.
		int len = data.length * 8 ;
		
		if (len == 0)
		{
			return "" ;
		}
		
		// 每组24位,整组数
		int whippingNum = len / 24 ;
		
		// 剩余数
		int remainder = len % 24 ;
		
		int offSet = 0 ;
		
		// 结果字符长度
		int charArrLen = remainder == 0 ? whippingNum * 4 : (whippingNum + 1)
				* 4 ;
		
		// Four characters are written for each started group; for example, 4 bytes are 32 bits,
		// which gives one full group plus remainder 8, so 8 characters.
		char[] retArr = new char[charArrLen] ;
		
		int retArrIndex = 0 ;
		
		for (int i = 0 ; i < whippingNum ; i++)
		{
			
			byte a1 = data[offSet++] ;
			byte a2 = data[offSet++] ;
			byte a3 = data[offSet++] ;
			
			byte b1 = (byte) (a2 & 0x0F) ;
			byte b2 = (byte) (a1 & 0x03) ;
			
			// Shifting a negative byte sign-extends it, and the XOR clears those extra high bits,
			// leaving the top 6 bits of the unsigned byte; for example, for 0x9C, -100 >> 2 = -25
			// (low byte 0xE7), and XOR with 0xC0 gives 0x27 = 39.
			byte c1 = (byte) ((a1 & 0x80) == 0 ? a1 >> 2 : (a1 >> 2) ^ 0xC0) ;
			byte c2 = (byte) ((a2 & 0x80) == 0 ? a2 >> 4 : (a2 >> 4) ^ 0xF0) ;
			byte c3 = (byte) ((a3 & 0x80) == 0 ? a3 >> 6 : (a3 >> 6) ^ 0xFC) ;
			
			// For "Man" (77, 97, 110): 77>>2 = 19 gives 'T', (1<<4)|6 = 22 gives 'W', (1<<2)|1 = 5
			// gives 'F', and 110&63 = 46 gives 'u', so the result is "TWFu".
			retArr[retArrIndex++] = Encode_Table[c1] ;
			
			retArr[retArrIndex++] = Encode_Table[b2 << 4 | c2] ;
			retArr[retArrIndex++] = Encode_Table[b1 << 2 | c3] ;
			
			retArr[retArrIndex++] = Encode_Table[a3 & 0x3F] ;
			
		}
		
		
		//补齐处理
		byte a1 = 0 ;
		byte a2 = 0 ;
		
		byte b1 = 0 ;
		byte b2 = 0 ;
		
		byte c1 = 0 ;
		byte c2 = 0 ;
		
		if (remainder == 8)
		{
			//隔一个字符 补 2 个 字符 ，
			
			a1 = data[offSet++] ;
			
			b2 = (byte) (a1 & 0x03) ;
			
			c1 = (byte) ((a1 & 0x80) == 0 ? a1 >> 2 : (a1 >> 2) ^ 0xC0) ;
			
			retArr[retArrIndex++] = Encode_Table[c1] ;
			
			retArr[retArrIndex++] = Encode_Table[b2 << 4] ;
			
			//添加2个填充字符
			retArr[retArrIndex++] = PAD_CHAR ;
			retArr[retArrIndex++] = PAD_CHAR ;
			
		} else if (remainder == 16)
		{
			
			a1 = data[offSet++] ;
			a2 = data[offSet++] ;
			
			b1 = (byte) (a2 & 0x0F) ;
			b2 = (byte) (a1 & 0x03) ;
			
			c1 = (byte) ((a1 & 0x80) == 0 ? a1 >> 2 : (a1 >> 2) ^ 0xC0) ;
			c2 = (byte) ((a2 & 0x80) == 0 ? a2 >> 4 : (a2 >> 4) ^ 0xF0) ;
			
			retArr[retArrIndex++] = Encode_Table[c1] ;
			
			retArr[retArrIndex++] = Encode_Table[b2 << 4 | c2] ;
			
			retArr[retArrIndex++] = Encode_Table[b1 << 2] ;
			
			//添加1个填充字符
			retArr[retArrIndex++] = PAD_CHAR ;
		}
		
		return  new String(retArr);
	}
	
}
