package com.bravevio.game.Pages.Util;

/**
 * Standard Base64 with '=' padding, exposed only through static methods.
 */
public class Base64
{
private static final byte[] cTable =
{
(byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E', (byte)'F', (byte)'G',
(byte)'H', (byte)'I', (byte)'J', (byte)'K', (byte)'L', (byte)'M', (byte)'N',
(byte)'O', (byte)'P', (byte)'Q', (byte)'R', (byte)'S', (byte)'T', (byte)'U',
(byte)'V', (byte)'W', (byte)'X', (byte)'Y', (byte)'Z', (byte)'a', (byte)'b',
(byte)'c', (byte)'d', (byte)'e', (byte)'f', (byte)'g', (byte)'h', (byte)'i',
(byte)'j', (byte)'k', (byte)'l', (byte)'m', (byte)'n', (byte)'o', (byte)'p',
(byte)'q', (byte)'r', (byte)'s', (byte)'t', (byte)'u', (byte)'v', (byte)'w',
(byte)'x', (byte)'y', (byte)'z', (byte)'0', (byte)'1', (byte)'2', (byte)'3',
(byte)'4', (byte)'5', (byte)'6', (byte)'7', (byte)'8', (byte)'9', (byte)'+',
(byte)'/'
};
/**
 * Indexed by character code: -2 marks a skipped character and -1 marks '=' padding.
 */
private static final byte[] dTable =
{
/*00* NUL*/(byte)-2,
/*01* SOH*/(byte)-2,
/*02* STX*/(byte)-2,
/*03* ETX*/(byte)-2,
/*04* EOT*/(byte)-2,
/*05* ENQ*/(byte)-2,
/*06* ACK*/(byte)-2,
/*07* BEL*/(byte)-2,
/*08*  BS*/(byte)-2,
/*09*  HT*/(byte)-2,
/*0A*  LF*/(byte)-2,
/*0B*  VT*/(byte)-2,
/*0C*  FF*/(byte)-2,
/*0D*  CR*/(byte)-2,
/*0E*  SO*/(byte)-2,
/*0F*  SI*/(byte)-2,
/*10* DLE*/(byte)-2,
/*11* DC1*/(byte)-2,
/*12* DC2*/(byte)-2,
/*13* DC3*/(byte)-2,
/*14* DC4*/(byte)-2,
/*15* NAK*/(byte)-2,
/*16* SYN*/(byte)-2,
/*17* ETB*/(byte)-2,
/*18* CAN*/(byte)-2,
/*19*  EM*/(byte)-2,
/*1A* SUB*/(byte)-2,
/*1B* ESC*/(byte)-2,
/*1C*  FS*/(byte)-2,
/*1D*  GS*/(byte)-2,
/*1E*  RS*/(byte)-2,
/*1F*  US*/(byte)-2,
/*20*  SP*/(byte)-2,
/*21*   !*/(byte)-2,
/*22*   "*/(byte)-2,
/*23*   #*/(byte)-2,
/*24*   $*/(byte)-2,
/*25*   %*/(byte)-2,
/*26*   &*/(byte)-2,
/*27*   '*/(byte)-2,
/*28*   (*/(byte)-2,
/*29*   )*/(byte)-2,
/*2A*   **/(byte)-2,
/*2B*   +*/(byte)62,
/*2C*   ,*/(byte)-2,
/*2D*   -*/(byte)-2,
/*2E*   .*/(byte)-2,
/*2F*   /*/(byte)63,
/*30*   0*/(byte)52,
/*31*   1*/(byte)53,
/*32*   2*/(byte)54,
/*33*   3*/(byte)55,
/*34*   4*/(byte)56,
/*35*   5*/(byte)57,
/*36*   6*/(byte)58,
/*37*   7*/(byte)59,
/*38*   8*/(byte)60,
/*39*   9*/(byte)61,
/*3A*   :*/(byte)-2,
/*3B*   ;*/(byte)-2,
/*3C*   <*/(byte)-2,
/*3D*   =*/(byte)-1,
/*3E*   >*/(byte)-2,
/*3F*   ?*/(byte)-2,
/*40*   @*/(byte)-2,
/*41*   A*/(byte) 0,
/*42*   B*/(byte) 1,
/*43*   C*/(byte) 2,
/*44*   D*/(byte) 3,
/*45*   E*/(byte) 4,
/*46*   F*/(byte) 5,
/*47*   G*/(byte) 6,
/*48*   H*/(byte) 7,
/*49*   I*/(byte) 8,
/*4A*   J*/(byte) 9,
/*4B*   K*/(byte)10,
/*4C*   L*/(byte)11,
/*4D*   M*/(byte)12,
/*4E*   N*/(byte)13,
/*4F*   O*/(byte)14,
/*50*   P*/(byte)15,
/*51*   Q*/(byte)16,
/*52*   R*/(byte)17,
/*53*   S*/(byte)18,
/*54*   T*/(byte)19,
/*55*   U*/(byte)20,
/*56*   V*/(byte)21,
/*57*   W*/(byte)22,
/*58*   X*/(byte)23,
/*59*   Y*/(byte)24,
/*5A*   Z*/(byte)25,
/*5B*   [*/(byte)-2,
/*5C*  \*/(byte)-2,
/*5D*   ]*/(byte)-2,
/*5E*   ^*/(byte)-2,
/*5F*   _*/(byte)-2,
/*60*   `*/(byte)-2,
/*61*   a*/(byte)26,
/*62*   b*/(byte)27,
/*63*   c*/(byte)28,
/*64*   d*/(byte)29,
/*65*   e*/(byte)30,
/*66*   f*/(byte)31,
/*67*   g*/(byte)32,
/*68*   h*/(byte)33,
/*69*   i*/(byte)34,
/*6A*   j*/(byte)35,
/*6B*   k*/(byte)36,
/*6C*   l*/(byte)37,
/*6D*   m*/(byte)38,
/*6E*   n*/(byte)39,
/*6F*   o*/(byte)40,
/*70*   p*/(byte)41,
/*71*   q*/(byte)42,
/*72*   r*/(byte)43,
/*73*   s*/(byte)44,
/*74*   t*/(byte)45,
/*75*   u*/(byte)46,
/*76*   v*/(byte)47,
/*77*   w*/(byte)48,
/*78*   x*/(byte)49,
/*79*   y*/(byte)50,
/*7A*   z*/(byte)51,
/*7B*   {*/(byte)-2,
/*7C*   |*/(byte)-2,
/*7D*   }*/(byte)-2,
/*7E*   ~*/(byte)-2,
/*7F* DEL*/(byte)-2,
};
private Base64()
{
}
public static final String encode(final byte[] s, final int off, final int len)
{
int j = 0;
final int l = off + len - 2;
// Four output characters for each started triple, so len 5 gives 8.
final byte e[] = new byte[(len + 2) / 3 * 4];
int i = off;
while (i < l)
{
// The masks undo sign extension of Java's signed bytes: (byte)0xFF >> 2 is -1, and & 0x3f gives
// 63.
e[j++] = cTable[(s[i  ] >> 2) & 0x3f];
e[j++] = cTable[((s[i  ] << 4) & 0x30) | ((s[i+1] >> 4) & 0x0f)];
e[j++] = cTable[((s[i+1] << 2) & 0x3c) | ((s[i+2] >> 6) & 0x03)];
e[j++] = cTable[ s[i+2]        & 0x3f];
i += 3;
}
// One leftover byte gives two symbols plus "==", and two leftover bytes give three symbols plus
// "=".
if (i - off < len)
{
e[j  ] = cTable[(s[i] >> 2) & 0x3f];
e[j+3] = '=';
if (len + off - i == 1)
{
e[j+1] = cTable[(s[i] << 4) & 0x30];
e[j+2] = '=';
}
else
{
e[j+1] = cTable[((s[i  ] << 4) & 0x30) | ((s[i+1] >> 4) & 0x0f)];
e[j+2] = cTable[ (s[i+1] << 2) & 0x3c];
}
}
return new String (e);
}
public static final String encode (final byte[] s)
{
return encode (s, 0, s.length);
}
private static final byte value (char c)
{
// Characters above 127 are skipped like other invalid ones, which keeps the table index in range.
return (c > 127)? (byte)-2: dTable[c];
}
public static final byte[] decode (final String s)
{
int j = 0;
int l = 0;
final byte e[] = new byte[4];
int i;
byte c;
// The first pass only counts output bytes. Its grouping rules must match the second pass exactly,
// or d overflows or ends with trailing zeros.
for (i = 0; i < s.length(); ++i)
{
c = value (s.charAt(i));
if (c > -2)
{
++j;
switch (j)
{
case 1:
case 2:
// '=' in the first two positions drops the group, at position 3 it yields one byte, and at
// position 4 two bytes, so "TWE=" gives 2 bytes. A trailing group of fewer than four symbols with
// no '=' adds nothing.
if (c < 0) j = 0;
break;
case 3:
if (c < 0)
{
j = 0;
++l;
}
break;
case 4:
if (c < 0) l+=2;
else l+=3;
j = 0;
break;
}
}
}
final byte d[] = new byte[l];
j = 0;
l = 0;
for (i = 0; i < s.length(); ++i)
{
c = value (s.charAt(i));
if (c > -2)
{
e[j++] = c;
switch (j)
{
case 1:
case 2:
if (c < 0) j = 0;
break;
case 3:
if (c < 0)
{
j = 0;
d[l++] = (byte)((e[0] << 2) | ((e[1] >> 4) & 0x03));
}
break;
case 4:
j = 0;
d[l++] = (byte)((e[0] << 2) | ((e[1] >> 4) & 0x03));
d[l++] = (byte)((e[1] << 4) | (e[2] >> 2));
// '=' as the fourth symbol means this group yields only two bytes.
if (c > -1)
d[l++] = (byte)((e[2] << 6) | (c));
}
}
}
return d;
}
}
