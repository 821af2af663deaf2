package app.strings;

// Holds a compressed string table: the static chunk arrays and the method that rebuilds a string
// from them. The table holds no text: every offset up to entry 453 is zero, so entries 0 to 452
// read as empty strings.
public class StringTableData {
    
    public static final String[] charChunks = {""};
    public static final String[] offsetChunks = {new String(new char[2 * 454])};
    public static final String[] indexChunks = {""};
    
    public static String getString(int in) {
        int s = in/0x1000;
        int t = in % 0x1000;
        int u = in+1;
        int v = u/0x1000;
        int w = u % 0x1000;
            
        // Each offset is stored as two chars: low 16 bits, then high 16 bits
        int y = offsetChunks[s].charAt(t*2) & 65535 | (offsetChunks[s].charAt(t*2+1) & 65535) << 16;
        
        int z = offsetChunks[v].charAt(w*2) | offsetChunks[v].charAt(w*2+1) << 16;
        int len = z - y;
            
        char[] o = new char[len];
        
        int i = 0;
        while (i < len) { 
            int k = y+i;
            int x = (indexChunks[k/0x2000].charAt(k % 0x2000) & 65535);
            char ch = charChunks[x/0x2000].charAt(x % 0x2000);
            o[i] = ch;
            ++i;
        }
        
        return new String(o);
    }
        
}
